/*
 * Wraps a Function0 so that invoking the wrapper invokes it and returns Unit, with a stored kind
 * chosen at construction.
 */
package app.feature.search;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class InvokeAction implements Function0 {
    public final int kind;

    public final Function0 action;

    public InvokeAction(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Whatever the kind, both branches invoke the wrapped action once and return
        // Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
