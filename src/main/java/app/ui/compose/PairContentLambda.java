package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import i0.b_2;
import Hb.m_2;

/**
 * Replays one BackButton call with the captured modifier, both b_2 values, content and flags;
 * index goes last.
 */
public final class PairContentLambda implements Function2 {
    public final Modifier modifier;
    public final b_2 first;
    public final Function0 content;
    public final b_2 second;
    public final int flags;
    public final int index;

    public PairContentLambda(Modifier modifier, b_2 first, Function0 content, b_2 second, int flags, int index) {
        this.modifier = modifier;
        this.first = first;
        this.content = content;
        this.second = second;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on in the captured flags; the caller's changed value is ignored.
        int changedFlags = m_2.q(flags | 1);
        b_2 second = this.second;
        int index = this.index;
        BackButtonKt.BackButton(modifier, first, content, second, composer, changedFlags, index);
        return Unit.INSTANCE;
    }
}
