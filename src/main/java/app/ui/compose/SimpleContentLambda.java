package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one PlayPauseButton call with the captured onClick, playing, modifier and state, keeping
 * the captured flags and trailing defaults.
 */
public final class SimpleContentLambda implements Function2 {
    public final Function0 onClick;
    public final boolean playing;
    public final Modifier modifier;
    public final Color state;
    public final int flags;
    public final int defaults;

    public SimpleContentLambda(Function0 onClick, boolean playing, Modifier modifier, Color state, int flags, int defaults) {
        this.onClick = onClick;
        this.playing = playing;
        this.modifier = modifier;
        this.state = state;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on in flags; defaults goes unchanged after the mask.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Color state = this.state;
        int defaults = this.defaults;
        PlayPauseButtonKt.PlayPauseButton(onClick, playing, modifier, state, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
