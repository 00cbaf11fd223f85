/*
 * Runs a one-shot action guarded by a Boolean state: the first call sets the flag, starts a
 * DelayedActionCoroutine and invokes onAppear; later calls do nothing while the flag stays true.
 */
package logoutprofile;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleOnceAction implements
        Function0 {

    public final CoroutineScope content;

    public final Function0 onAppear;

    public final MutableState onDismiss;

    public final LogoutProfileUiState.ConfirmLogoutProfile scope;

    public final Function0 shown;

    /**
     * Constructor and field names differ: scope goes to content, content to onAppear, shown to
     * scope and content1 to shown.
     */
    public ToggleOnceAction(
            CoroutineScope scope,
            Function0 content,
            MutableState onDismiss,
            LogoutProfileUiState.ConfirmLogoutProfile shown,
            Function0 content1) {

        this.content = scope;
        this.onAppear = content;
        this.onDismiss = onDismiss;
        this.scope = shown;
        this.shown = content1;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.onDismiss;
        if (!(Boolean) mutableState.getValue()) {
            // The flag is set before the coroutine starts and onAppear runs, so a call made from
            // inside them finds it true and returns.
            mutableState.setValue(Boolean.TRUE);
            BuildersKt.n(
                    this.content,
                    null,
                    null,
                    new ConfirmLogoutProfileKt.DelayedActionCoroutine(this.scope, this.shown, null),
                    3);
            this.onAppear.invoke();
        }
        return Unit.INSTANCE;
    }
}
