/*
 * Adapts a one-argument callback into a no-argument action: each invoke passes the same stored
 * PortraitPlug to onClick and then returns Unit.INSTANCE.
 */
package app.plug.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.plug.PortraitPlug;

public final class CallbackInvokerAction implements Function0 {
    public final Function1 $onClick;
    public final PortraitPlug $plug;

    public CallbackInvokerAction(Function1 onClick, PortraitPlug plug) {
        this.$onClick = onClick;
        this.$plug = plug;
    }

    @Override
    public final Object invoke() {
        this.$onClick.invoke(this.$plug);
        return Unit.INSTANCE;
    }
}
