package app.compose.wrappers2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Anonymous Function0 that conditionally invokes an inner action.
 *
 * <p>Captures an inner {@link #action} and a {@link #skipWhen} condition. When invoked,
 * the action fires only if {@code skipWhen} is false.
 */
public final class ConditionalAction implements Function0 {

    public final Function0 action;
    public final boolean skipWhen;

    public ConditionalAction(Function0 action, boolean skipWhen) {
        this.action = action;
        this.skipWhen = skipWhen;
    }

    @Override
    public Object invoke() {
        // When skipWhen is true the call is a no-op that still returns Unit, so callers never see
        // whether the action ran.
        if (!skipWhen) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }

}
