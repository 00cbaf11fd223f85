package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Captures the arguments of one NotStartedOverlay call so it can be re-invoked with the same uiModel,
 * state and modifier.
 */
public final class ModifierContentLambda implements Function2 {
    public final NotStartedOverlayUiModel uiModel;
    public final MutableInteractionSource state;
    public final Modifier modifier;
    public final int flags;

    public ModifierContentLambda(NotStartedOverlayUiModel uiModel, MutableInteractionSource state, Modifier modifier, int flags) {
        this.uiModel = uiModel;
        this.state = state;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on in the captured flags before updateChangedFlags; the caller's Integer is unboxed
        // only for its type check.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        MutableInteractionSource state = this.state;
        Modifier modifier = this.modifier;
        OverlayComposablesKt.NotStartedOverlay(uiModel, state, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
