package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import i0.b_2;
import Hb.m_2;

/**
 * Replays one ConditionalContent call. Which of first and second gets shown is up to the callee;
 * this class only forwards them.
 */
public final class BoxPairLambda implements Function2 {
    public final boolean enabled;
    public final b_2 first;
    public final b_2 second;
    public final Modifier.Companion modifier;
    public final int flags;

    public BoxPairLambda(boolean enabled, b_2 first, b_2 second, Modifier.Companion modifier, int flags) {
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on in the captured flags.
        int changedFlags = m_2.q(flags | 1);
        b_2 first = this.first;
        b_2 second = this.second;
        Modifier.Companion modifier = this.modifier;
        ConditionalContentKt.ConditionalContent(enabled, first, second, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
