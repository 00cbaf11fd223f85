/*
 * Keeps a LiveOverlayUiModel, a modifier and two int masks, and on invoke calls
 * OverlayComposablesKt.LiveLabel with them. The changed mask is derived from the captured flags,
 * while the default mask goes through untouched.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one LiveLabel call with the captured uiModel, modifier and flags; defaultFlags is passed
 * after the composer and flags, matching LiveLabel's parameter order.
 */
public final class RowContentLambda implements Function2 {
    public final LiveOverlayUiModel uiModel;
    public final Modifier modifier;
    public final int flags;
    public final int defaultFlags;

    public RowContentLambda(LiveOverlayUiModel uiModel, Modifier modifier, int flags, int defaultFlags) {
        this.uiModel = uiModel;
        this.modifier = modifier;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // A null or non-Integer second argument throws at the cast or getClass(), before LiveLabel
        // runs.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Captured flags of 2 reach updateChangedFlags as 3; flags that already have bit 0, such
        // as 3, stay 3.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Modifier modifier = this.modifier;
        int defaultFlags = this.defaultFlags;
        OverlayComposablesKt.LiveLabel(uiModel, modifier, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
