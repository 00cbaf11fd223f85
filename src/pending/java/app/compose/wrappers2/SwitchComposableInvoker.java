/*
 * Calls one of three single-argument composables again, chosen by $switching. Selector 0 renders
 * PremiereFooter with content as a Modifier. Selector 1 renders ChromecastControllerScreenPortable
 * with content as a Function0. Any other value calls ListRouteContent.content with content as a
 * Function1. The constructor's second int sets the selector, and the caller must match it to the
 * content type, or the cast throws ClassCastException.
 */
package app.compose.wrappers2;

import app.chromecast.controller.ChromecastControllerScreenPortableKt;
import runtime.Composer;

public final class SwitchComposableInvoker implements functions.Function2 {
    public final int $switching;
    public final Object content;

    public SwitchComposableInvoker(int i, int i2, Object obj) {
        this.$switching = i2;
        this.content = obj;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (this.$switching) {
            case 0:
                Composer it = (Composer) obj;
                ((Integer) changed).getClass();
                int $dirty = coroutines.LazyKt.updateChangedFlags(1);
                PremiereComposables.PremiereFooter((androidx.compose.ui.Modifier) this.content, (Composer) it, $dirty);
                return unit.Unit.INSTANCE;
            case 1:
                Composer it2 = (Composer) obj;
                ((Integer) changed).getClass();
                $dirty = coroutines.LazyKt.updateChangedFlags(1);
                ChromecastControllerScreenPortableKt.ChromecastControllerScreenPortable((functions.Function0) this.content, (Composer) it2, $dirty);
                return unit.Unit.INSTANCE;
            default:
                Composer it3 = (Composer) obj;
                ((Integer) changed).getClass();
                $dirty = coroutines.LazyKt.updateChangedFlags(1);
                // This callee takes the mask and the Composer first and the function last.
                listroute.ListRouteContent.content($dirty, (Composer) it3, (functions.Function1) this.content);
                return unit.Unit.INSTANCE;
        }
    }
}
