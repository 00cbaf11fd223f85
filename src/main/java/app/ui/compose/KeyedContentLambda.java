/*
 * Captures a LiveOverlayUiModel, a modifier, a MutableInteractionSource and both int masks from
 * one LiveOverlay call, then replays it on invoke with the composer passed in. Only the changed
 * mask is transformed: bit 0 is set and the result goes through updateChangedFlags.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one LiveOverlay call with the captured slot, modifier, state and flags; defaults go last,
 * after the composer and mask.
 */
public final class KeyedContentLambda implements Function2 {
    public final LiveOverlayUiModel slot;
    public final Modifier modifier;
    /**
     * The same MutableInteractionSource instance goes to LiveOverlay on every replay, so all
     * replays of one object share it.
     */
    public final MutableInteractionSource state;
    public final int flags;
    public final int defaults;

    public KeyedContentLambda(LiveOverlayUiModel slot, Modifier modifier, MutableInteractionSource state, int flags, int defaults) {
        this.slot = slot;
        this.modifier = modifier;
        this.state = state;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // A null or non-Integer second argument throws here, before LiveOverlay is reached.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        MutableInteractionSource state = this.state;
        int defaults = this.defaults;
        OverlayComposablesKt.LiveOverlay(slot, modifier, state, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
