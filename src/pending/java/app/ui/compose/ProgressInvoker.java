/*
 * Stores the arguments of one TextBubble call and repeats them when invoked with a Composer: value
 * callback, range, steps, fraction, start padding, modifier and state. The mask is the constant
 * 1576321 passed through Hb.m_2.q.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProgressInvoker implements Function2 {
    /**
     * A Function0 forwarded as TextBubble's first argument; invoke never calls it.
     */
    public final Function0 onValueChange;
    public final O.e_2 range;
    public final O.c_2 steps;
    public final float fraction;
    public final BubbleArrangement.StartPadding config;
    public final androidx.compose.ui.Modifier modifier;
    public final i0.b_2 state;

    public ProgressInvoker(Function0 onValueChange, O.e_2 range, O.c_2 steps, float fraction, BubbleArrangement.StartPadding config, androidx.compose.ui.Modifier modifier, i0.b_2 state, int flags) {
        this.onValueChange = onValueChange;
        this.range = range;
        this.steps = steps;
        this.fraction = fraction;
        this.config = config;
        this.modifier = modifier;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // The constant is odd, so its lowest bit is set, matching the masks that other classes
        // build with flags | 1.
        int changed = Hb.m_2.q(1576321);
        O.e_2 range = this.range;
        O.c_2 steps = this.steps;
        BubbleArrangement.StartPadding config = this.config;
        i0.b_2 state = this.state;
        TextBubbleKt.TextBubble(this.onValueChange, range, steps, this.fraction, config, this.modifier, state, raw, changed);
        return Unit.INSTANCE;
    }
}
