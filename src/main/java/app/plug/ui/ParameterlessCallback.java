/*
 * Adapts a Function1 into a no-argument function. invoke calls the stored callback with the stored
 * TrackedPlug and returns Unit, dropping whatever the callback returned.
 */
package app.plug.ui;

import app.plug.TrackedPlug;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ParameterlessCallback implements Function0 {
    public final Function1 callback;
    public final TrackedPlug argument;

    public ParameterlessCallback(Function1 callback, TrackedPlug argument) {
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(this.argument);
        return Unit.INSTANCE;
    }
}
