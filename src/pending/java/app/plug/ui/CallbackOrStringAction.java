/*
 * Acts as a no-argument action whose behavior depends on variant: variant 0 treats first as an l_2
 * and calls it with second as a PortraitPlug, returning B_2.a. Any other variant builds a
 * MultiActionHandler around second and returns the result of i_2.c.
 */
package app.plug.ui;

import T9.B_2;
import cc.e_2;
import cc.i_2;
import cc.k.d_2;
import ec.m0_2;
import app.series.tv.MultiActionHandler;
import ia.a_2;
import ia.l_2;
import app.plug.PortraitPlug;

public final class CallbackOrStringAction implements a_2 {
    // Picks what invoke does.
    public final int variant;
    public final Object $first;
    public final Object $second;

    public CallbackOrStringAction(int variant, Object first, Object second) {
        this.variant = variant;
        this.$first = first;
        this.$second = second;
    }

    @Override
    public final Object invoke() {
        Object multiActionSerialDescriptor;
        switch (this.variant) {
            case 0:
                ((l_2) this.$first).invoke((PortraitPlug) this.$second);
                return B_2.a;
            default:
                MultiActionHandler multiActionHandler = new MultiActionHandler(2, (m0_2) this.$second);
                // Here first must be a String; it goes to i_2.c together with d_2.a and an empty
                // e_2 array.
                multiActionSerialDescriptor = i_2.c((String) this.$first, d_2.a, new e_2[0], multiActionHandler);
                return multiActionSerialDescriptor;
        }
    }
}
