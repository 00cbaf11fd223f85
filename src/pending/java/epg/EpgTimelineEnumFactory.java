/*
 * Produces one of seven values by kind: a name mapping for EpgTimeline, two Hb.I_2.l results
 * seeded with null and false, T9.B_2.a for kinds 3 and 4, and ec.e_2 wrappers for two DTO
 * serializers.
 */
package epg;

import catalog.CatalogItemDto;
import app.series.model.UiItemDto;

import java.lang.annotation.Annotation;

public final class EpgTimelineEnumFactory implements ia.a_2 {
    public final int kind;

    public EpgTimelineEnumFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Names match EpgTimeline.values() by position as past, present and future, with
                // one null annotation entry per constant.
                return K8.a_2.c("no.renrolor.tv.core.common.model.EpgTimeline", EpgTimeline.values(), new String[]{"past", "present", "future"}, new Annotation[][]{null, null, null});
            case 1:
                return Hb.I_2.l(null);
            case 2:
                return Hb.I_2.l(Boolean.FALSE);
            case 3:
                return T9.B_2.a;
            case 4:
                return T9.B_2.a;
            case 5:
                return new ec.e_2<>(UiItemDto.$serializer.INSTANCE);
            default:
                return new ec.e_2<>(CatalogItemDto.$serializer.INSTANCE);
        }
    }
}
