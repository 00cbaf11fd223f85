package app.plug.ui;

import T9.B_2;
import ia.a_2;
import ia.l_2;
import app.plug.PortraitPlug;

/**
 * Click action that always forwards the plug to onClick, with no check first.
 */
public final class CallbackInvokerAction implements a_2 {
    public final l_2 $onClick;
    public final PortraitPlug $plug;

    public CallbackInvokerAction(l_2 onClick, PortraitPlug plug) {
        this.$onClick = onClick;
        this.$plug = plug;
    }

    @Override
    public final Object invoke() {
        this.$onClick.invoke(this.$plug);
        return B_2.a;
    }
}
