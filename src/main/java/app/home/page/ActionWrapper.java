/*
 * Runs a captured no-argument Kotlin action when invoked and returns Unit, so the action fits any
 * place that expects a Function0.
 */
package app.home.page;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionWrapper implements Function0 {
    public final int kind;
    public final Function0 action;

    public ActionWrapper(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                // Whatever the wrapped action returns is discarded; callers always get Unit back.
                action.invoke();
                return Unit.INSTANCE;
            }
            default:
                {
                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
