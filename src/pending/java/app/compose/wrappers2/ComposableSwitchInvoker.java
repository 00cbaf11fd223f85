/*
 * Calls one of three composables again as a Function2 of Composer and changed-flags Integer, with
 * the target chosen by switching: 0 renders PremiereStatusSection, 1 renders ErrorContent, and any
 * other value renders ProfileItem. The two Object fields take their types from that choice. The
 * constructor's caller must pair the selector with matching objects, or the casts in invoke throw
 * ClassCastException.
 */
package app.compose.wrappers2;

import app.error.ui.ErrorUiModel;
import app.error.ui.ErrorViewKt;
import logoutprofile.LogoutProfileKt;
import logoutprofile.LogoutProfileUiState;
import runtime.Composer;
import app.section.PageEvent;

public final class ComposableSwitchInvoker implements functions.Function2 {
    public final Object text;
    public final functions.Function0 action;
    public final Object content;
    public final int switching;

    public ComposableSwitchInvoker(Object obj, functions.Function0 action, Object obj2, int changed, int switching) {
        this.text = obj;
        this.action = action;
        this.content = obj2;
        this.switching = switching;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer it;
        int $dirty;
        functions.Function0 action;
        switch (this.switching) {
            case 0:
                it = (Composer) obj;
                ((Integer) changed).getClass();
                // Cases 0 and 1 pass the same fixed mask through updateChangedFlags; the default
                // case uses a different constant.
                $dirty = coroutines.LazyKt.updateChangedFlags(1);
                PremiereComposables.PremiereStatusSection((PageEvent.Entry) this.text, this.action, (androidx.compose.ui.Modifier) this.content, (Composer) it, $dirty);
                return unit.Unit.INSTANCE;
            case 1:
                it = (Composer) obj;
                ((Integer) changed).getClass();
                $dirty = coroutines.LazyKt.updateChangedFlags(1);
                action = this.action;
                // Here content is cast to a Function0. In case 0 it is a Modifier, and in the
                // default case a Function1.
                ErrorViewKt.ErrorContent((ErrorUiModel) this.text, action, (functions.Function0) this.content, (Composer) it, $dirty);
                return unit.Unit.INSTANCE;
            default:
                it = (Composer) obj;
                ((Integer) changed).getClass();
                $dirty = coroutines.LazyKt.updateChangedFlags(385);
                action = this.action;
                LogoutProfileKt.ProfileItem((LogoutProfileUiState.ConfirmLogoutProfile) this.text, action, (functions.Function1) this.content, (Composer) it, $dirty);
                return unit.Unit.INSTANCE;
        }
    }
}
