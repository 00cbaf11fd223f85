/*
 * Defers a one-argument callback as a no-argument function. invoke passes the stored LivePlug to
 * the stored Function1 and returns Unit, discarding the callback's own result.
 */
package app.plug.ui;

import app.plug.LivePlug;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackWithArgument implements Function0 {
    public final Function1 callback;
    public final LivePlug argument;

    public CallbackWithArgument(Function1 callback, LivePlug argument) {
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(this.argument);
        return Unit.INSTANCE;
    }
}
