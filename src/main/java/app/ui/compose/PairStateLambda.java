package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import i0.b_2;
import Hb.m_2;

/**
 * Replays one DismissibleDialog call with the captured holder, content and both b_2 values.
 */
public final class PairStateLambda implements Function2 {
    public final EventChannel holder;
    public final Function0 content;
    public final b_2 first;
    public final b_2 second;
    public final int flags;

    public PairStateLambda(EventChannel holder, Function0 content, b_2 first, b_2 second, int flags) {
        this.holder = holder;
        this.content = content;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on in flags.
        int changedFlags = m_2.q(flags | 1);
        b_2 first = this.first;
        b_2 second = this.second;
        DialogKt.DismissibleDialog(holder, content, first, second, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
