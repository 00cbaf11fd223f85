/*
 * Captures a modifier, two Function0 callbacks and the caller's flags from one
 * ColoredIconWithLabel call. invoke calls ColoredIconButtons.ColoredIconWithLabel again with them
 * under the given composer, passing the mask first.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import Hb.m_2;

public final class ActionPairLambda implements Function2 {
    public final Modifier modifier;
    public final Function0 first;
    public final Function0 second;
    public final int flags;

    /**
     * The constructor takes flags first, unlike the field order, so callers pass the int before
     * the modifier.
     */
    public ActionPairLambda(int flags, Modifier modifier, Function0 first, Function0 second) {
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The captured flags get bit 0 set before going to m_2.q, for example 6 becomes 7.
        int changedFlags = m_2.q(flags | 1);
        Function0 first = this.first;
        Function0 second = this.second;
        ColoredIconButtons.ColoredIconWithLabel(changedFlags, composer, modifier, first, second);
        return Unit.INSTANCE;
    }
}
