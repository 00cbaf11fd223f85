/*
 * Redraws the confirm-all-logout view with two captured callbacks; invoke casts its first argument
 * to Composer, ignores the second, and calls LogoutProfileKt.ConfirmLogoutAll.
 */
package logoutprofile;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

//onClick, cancelClick, changed
public final class ContentLambdaC implements Function2 {

    public final Function0 onClick;
    /**
     * Both callbacks are Function0 and adjacent, so keep onClick first to match the call.
     */
    public final Function0 cancelClick;
    public final int changed;

    public ContentLambdaC(
            Function0 onClick,
            Function0 cancelClick,
            int changed) {

        this.onClick = onClick;
        this.cancelClick = cancelClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // changed | 1 reaches updateChangedFlags, so 2 is sent as 3.
        LogoutProfileKt.ConfirmLogoutAll(
                this.onClick,
                this.cancelClick,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
