package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one PlayPauseButton call with the captured content, enabled, modifier and state, keeping
 * the captured flags and trailing index.
 */
public final class SimpleContentLambda implements Function2 {
    public final Function0 content;
    public final boolean enabled;
    public final Modifier modifier;
    public final Color state;
    public final int flags;
    public final int index;

    public SimpleContentLambda(Function0 content, boolean enabled, Modifier modifier, Color state, int flags, int index) {
        this.content = content;
        this.enabled = enabled;
        this.modifier = modifier;
        this.state = state;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on in flags; index goes unchanged after the mask.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Color state = this.state;
        int index = this.index;
        PlayPauseButtonKt.PlayPauseButton(content, enabled, modifier, state, composer, changedFlags, index);
        return Unit.INSTANCE;
    }
}
