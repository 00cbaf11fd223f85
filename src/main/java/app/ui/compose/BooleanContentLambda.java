/*
 * Replays one OverlayComposablesKt.Dot call. The constructor keeps color, isFilled and modifier.
 * invoke, given a Composer and a boxed Integer, calls Dot again with those values and a fixed
 * changed mask.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import static androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags;

public final class BooleanContentLambda implements Function2 {
    /**
     * The colour stays a raw long and goes to Dot unchanged.
     */
    public final long color;
    public final boolean isFilled;
    public final Modifier modifier;

    public BooleanContentLambda(long color, boolean isFilled, Modifier modifier, int flags) {
        this.color = color;
        this.isFilled = isFilled;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Both casts run before any drawing: a non-Integer second argument throws
        // ClassCastException and a null one throws NullPointerException from getClass(); its value
        // is never read.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The mask is the constant 385 rather than captured flags, so all replays pass updateChangedFlags(385)
        // whatever flags was given.
        int changedFlags = updateChangedFlags(385);
        boolean isFilled = this.isFilled;
        Modifier modifier = this.modifier;
        OverlayComposablesKt.Dot(color, isFilled, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
