/*
 * Picks one of four jobs by kind and casts target to the type that job needs. The jobs are: read
 * the secondary animation value as a Float, report whether a page is restricted, pass a new
 * Frontpage to a callback, or set a MutableState to true. Any kind above 2 takes the last path.
 */
package app.plugs;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel;
import app.syteto.NavigationModelKt;

public final class StateSetterAction implements Function0 {
    public final int kind;
    public final Object target;

    public StateSetterAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Float.valueOf(((Number) ((TransitionState) this.target).secondaryAnimation.state.getValue()).floatValue());
            case 1:
                // The boolean from isPageRestricted goes through Hb.I_2.l before it is returned.
                return Hb.I_2.l(NavigationModelKt.isPageRestricted((PageNavigationModel) this.target));
            case 2: {
                PageNavigationModel.Frontpage frontpage = new PageNavigationModel.Frontpage(0);
                ((Function1) this.target).invoke(frontpage);
                return Unit.INSTANCE;
            }
            default: {
                Boolean bool = Boolean.TRUE;
                ((MutableState) this.target).setValue(bool);
                return Unit.INSTANCE;
            }
        }
    }
}
