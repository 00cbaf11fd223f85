package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one LiveLabel call with the captured slot, modifier and flags; index is passed after the
 * composer and flags, matching LiveLabel's parameter order.
 */
public final class RowContentLambda implements Function2 {
    public final LiveOverlayUiModel slot;
    public final Modifier modifier;
    public final int flags;
    public final int index;

    public RowContentLambda(LiveOverlayUiModel slot, Modifier modifier, int flags, int index) {
        this.slot = slot;
        this.modifier = modifier;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on in flags; the incoming changed value is discarded.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Modifier modifier = this.modifier;
        int index = this.index;
        OverlayComposablesKt.LiveLabel(slot, modifier, composer, changedFlags, index);
        return Unit.INSTANCE;
    }
}
