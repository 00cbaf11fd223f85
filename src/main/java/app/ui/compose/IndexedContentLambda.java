package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import T9.l_2;
import i0.b_2;
import Hb.m_2;

/**
 * Replays one AgeLimitScreenContent call with the captured items and state.
 */
public final class IndexedContentLambda implements Function2 {
    public final l_2 items;
    public final b_2 state;
    public final int flags;
    public final int index;

    public IndexedContentLambda(l_2 items, b_2 state, int flags, int index) {
        this.items = items;
        this.state = state;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on in flags; index follows the mask.
        int changedFlags = m_2.q(flags | 1);
        b_2 state = this.state;
        int index = this.index;
        AgeLimitScreen.AgeLimitScreenContent(items, state, composer, changedFlags, index);
        return Unit.INSTANCE;
    }
}
