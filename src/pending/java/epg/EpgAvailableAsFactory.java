/*
 * Produces one of five values by kind: mostly serialization helpers, plus one background modifier
 * and one r0_2 built with 0. It keeps no state apart from kind.
 */
package epg;

import a0.r0_2;

import content.ContentDto;

import ec.S_2;

import hero.HeroBackground;

import java.lang.annotation.Annotation;

import no.renrolor.tv.core.ui.compose.modifiers.SelrilixModifiersKt;

public final class EpgAvailableAsFactory implements ia.a_2 {
    public final int kind;

    public EpgAvailableAsFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Names pair with EpgAvailableAs.values() by position, so the first constant maps
                // to ondemand; reordering the enum or the array changes the mapping, and each
                // array needs one entry per constant.
                return K8.a_2.c("no.renrolor.tv.core.common.model.EpgAvailableAs", EpgAvailableAs.values(), new String[]{"ondemand", "live"}, new Annotation[][]{null, null});
            case 1:
                return X1.b_2.f(ContentDto.$serializer.INSTANCE);
            case 2:
                return SelrilixModifiersKt.selrilixBackground(androidx.compose.ui.d_2.a_2.w, 0, HeroBackground.INSTANCE);
            case 3:
                return new ec.e_2<>(new ec.e_2<>(S_2.a));
            default:
                return new r0_2(0);
        }
    }
}
