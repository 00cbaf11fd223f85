/*
 * Picks one of four jobs by kind and casts target to the type that job needs. The jobs are: read
 * the primary animation value as a Float, report whether a page is locked, navigate to a new
 * Frontpage, or hand the Chromecast controller model to a callback.
 */
package app.plugs;

import app.navigation2.ChromecastControllerNavigationModelPortable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import navigator.NavigationHandler;
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel;
import app.syteto.NavigationModelKt;

public final class NavigationActionSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public NavigationActionSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Float.valueOf(((Number) ((TransitionState) this.target).primaryAnimation.state.getValue()).floatValue());
            case 1:
                // The boolean from isPageLocked goes through Hb.I_2.l, and that call's result is
                // returned.
                return Hb.I_2.l(NavigationModelKt.isPageLocked((PageNavigationModel) this.target));
            case 2: {
                // A new Frontpage built with 0 is created on every call rather than shared between
                // calls.
                PageNavigationModel.Frontpage frontpage = new PageNavigationModel.Frontpage(0);
                ((NavigationHandler) this.target).invoke(frontpage);
                return Unit.INSTANCE;
            }
            // Every kind other than 0, 1 and 2 takes this branch, not only 3.
            default: {
                ChromecastControllerNavigationModelPortable chromecastControllerNavigationModelPortable = ChromecastControllerNavigationModelPortable.INSTANCE;
                ((Function1) this.target).invoke(chromecastControllerNavigationModelPortable);
                return Unit.INSTANCE;
            }
        }
    }
}
