/*
 * Click handler that sets the captured MutableState to true and then runs the captured action.
 */
package app.keyhole;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final /* synthetic */ class DismissAction implements Function0 {
    public final /* synthetic */ Function0 action;
    public final /* synthetic */ MutableState visibleState;

    public /* synthetic */ DismissAction(MutableState mutableState, Function0 function0) {
        this.action = function0;
        this.visibleState = mutableState;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // The state is set first, so the action and anything it triggers already see true.
        this.visibleState.setValue(Boolean.TRUE);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
