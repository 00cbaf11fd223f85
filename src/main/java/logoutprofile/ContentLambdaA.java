/*
 * Redraws the profile logout confirmation with the captured UI state and three callbacks; invoke
 * casts its first argument to Composer and ignores the second.
 */
package logoutprofile;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

//content, onConfirm, onDismiss, doLogout, changed
public final class ContentLambdaA implements Function2 {

    public final LogoutProfileUiState.ConfirmLogoutProfile content;
    /**
     * onConfirm, onDismiss and doLogout are all Function0, so their order must match
     * ConfirmLogoutProfile's parameters by hand; a swap compiles and wires the wrong action.
     */
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 doLogout;

    public ContentLambdaA(
            LogoutProfileUiState.ConfirmLogoutProfile content,
            Function0 onConfirm,
            Function0 onDismiss,
            Function0 doLogout,
            int changed) {

        this.content = content;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.doLogout = doLogout;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The changed flags are the fixed value 1 through updateChangedFlags.
        ConfirmLogoutProfileKt.ConfirmLogoutProfile(
                this.content,
                this.onConfirm,
                this.onDismiss,
                this.doLogout,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
