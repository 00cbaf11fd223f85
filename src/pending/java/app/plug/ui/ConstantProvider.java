/*
 * Returns a fixed value picked by kind. Kinds 0, 1 and 4 return Unit. Kind 2 returns the result of
 * K8.a_2.c, called with a type name, the CrossDomainTarget enum values, a two-element String array
 * and an array of two null annotation arrays. Kind 3 passes Boolean.FALSE to Hb.I_2.l, and any
 * other kind passes Boolean.TRUE.
 */
package app.plug.ui;

import java.lang.annotation.Annotation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import no.renrolor.tv.feature.pages.network.models.plug.CrossDomainPlug;

public final class ConstantProvider implements Function0 {
    public final int kind;

    public ConstantProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                // The values() array and both literal arrays are built anew on every invoke with
                // kind 2.
                return K8.a_2.c("no.renrolor.tv.feature.pages.network.models.plug.CrossDomainPlug.CrossDomainTarget", CrossDomainPlug.CrossDomainTarget.values(), new String[]{"radio", "nrkno"}, new Annotation[][]{null, null});
            case 3:
                return Hb.I_2.l(Boolean.FALSE);
            case 4:
                return Unit.INSTANCE;
            default:
                return Hb.I_2.l(Boolean.TRUE);
        }
    }
}
