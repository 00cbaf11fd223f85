/*
 * Wraps an action with a guard chosen by kind. Kind 0 sets the state to true and runs the action.
 * Any other kind treats the state as the last run time in milliseconds and runs the action at most
 * once per 500 ms.
 */
package app.keyhole;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final /* synthetic */ class ThrottledAction implements Function0 {
    public final /* synthetic */ Function0 action;
    public final /* synthetic */ int kind;
    public final /* synthetic */ MutableState lastClickTime;

    public /* synthetic */ ThrottledAction(Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.action = function0;
        this.lastClickTime = mutableState;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Same order as a dismiss: the state is set before the action runs.
                this.lastClickTime.setValue(Boolean.TRUE);
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                long currentTimeMillis = System.currentTimeMillis();
                MutableState rVar = this.lastClickTime;
                // For example, with a last run at 1000, a call at 1400 is ignored, while one at
                // 1500 runs and stores 1500; the state must hold a Number here.
                if (currentTimeMillis >= ((Number) rVar.getValue()).longValue() + 500) {
                    rVar.setValue(currentTimeMillis);
                    this.action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
