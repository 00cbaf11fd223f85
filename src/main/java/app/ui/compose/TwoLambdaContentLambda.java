/*
 * Captures the float value, two colour functions, the modifier, clipToShape, animate and both int
 * masks from one ProgressBar call. invoke calls ProgressBarKtKt.ProgressBar again with them and
 * the composer it receives; only the changed mask is derived, and the other values pass through
 * unchanged.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one ProgressBar call with value, both colour functions, modifier, clipToShape and animate.
 */
public final class TwoLambdaContentLambda implements Function2 {
    /**
     * Stored and forwarded with no clamping or range check.
     */
    public final float value;
    /**
     * progressColor and fillColor are kept as raw Function1 values and passed on without being
     * called here.
     */
    public final Function1 progressColor;
    public final Function1 fillColor;
    public final Modifier modifier;
    public final boolean clipToShape;
    public final boolean animate;
    public final int flags;
    public final int defaultFlags;

    public TwoLambdaContentLambda(float value, Function1 progressColor, Function1 fillColor, Modifier modifier, boolean clipToShape, boolean animate, int flags, int defaultFlags) {
        this.value = value;
        this.progressColor = progressColor;
        this.fillColor = fillColor;
        this.modifier = modifier;
        this.clipToShape = clipToShape;
        this.animate = animate;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // A null or non-Integer second argument fails at the cast or getClass(), before
        // ProgressBar runs.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on in flags; defaultFlags goes unchanged after the mask, in ProgressBar's
        // order.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        boolean animate = this.animate;
        int defaultFlags = this.defaultFlags;
        ProgressBarKtKt.ProgressBar(value, progressColor, fillColor, modifier, clipToShape, animate, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
