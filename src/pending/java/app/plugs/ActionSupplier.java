/*
 * Picks one of four actions by kind and casts target to whatever that action needs. Kind 0 reads
 * the current stage, kind 1 sends the categories overview to a callback, kind 2 returns b() of the
 * target, and anything else runs a Function0 and returns true. A target that does not match its
 * kind throws ClassCastException.
 */
package app.plugs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel;

public final class ActionSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ActionSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (TransitionState.Stage) ((TransitionState) this.target).currentStage.getValue();
            case 1: {
                PageNavigationModel.CategoriesOverview categoriesOverview = PageNavigationModel.CategoriesOverview.INSTANCE;
                ((Function1) this.target).invoke(categoriesOverview);
                return Unit.INSTANCE;
            }
            case 2:
                return ((b4.r_2) this.target).b();
            // Any kind other than 0, 1 or 2 lands here, including negative values.
            default: {
                ((Function0) this.target).invoke();
                return Boolean.TRUE;
            }
        }
    }
}
