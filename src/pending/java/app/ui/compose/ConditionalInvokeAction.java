/*
 * Runs the captured action on every invoke, first calling haptics.a(0) only when condition is
 * false.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvokeAction implements Function0 {
    public final boolean condition;
    public final C0.a_2 haptics;
    public final Function0 action;

    public ConditionalInvokeAction(boolean condition, C0.a_2 haptics, Function0 action) {
        this.condition = condition;
        this.haptics = haptics;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        if (!condition) {
            haptics.a(0);
        }
        // The action runs in both branches, after the haptics call when there is one.
        action.invoke();
        return Unit.INSTANCE;
    }
}
