package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import static androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags;

/**
 * Replays one Dot call. The flags constructor argument is not stored, so every replay uses a fixed
 * mask.
 */
public final class BooleanContentLambda implements Function2 {
    public final long color;
    public final boolean enabled;
    public final Modifier modifier;

    public BooleanContentLambda(long color, boolean enabled, Modifier modifier, int flags) {
        this.color = color;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The mask is the constant 385 rather than captured flags, so all replays pass updateChangedFlags(385)
        // whatever flags was given.
        int changedFlags = updateChangedFlags(385);
        boolean enabled = this.enabled;
        Modifier modifier = this.modifier;
        OverlayComposablesKt.Dot(color, enabled, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
