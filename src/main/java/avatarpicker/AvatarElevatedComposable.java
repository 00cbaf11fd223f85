/*
 * Holds the arguments of one SelectedAvatarAnimation call so Compose can repeat that call when the
 * scope recomposes. invoke receives the Composer and an Integer, rebuilds the changed flags from
 * the captured value and passes every other captured argument through unchanged.
 */
package avatarpicker;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Compose lambda that re-invokes SelectedAvatarAnimation with the captured items, callback, modifier,
 * origin and completion delay.
 */
public final class AvatarElevatedComposable implements Function2 {
    public final ImmutableList items;
    public final Function0 onAnimationComplete;
    public final Modifier modifier;
    /**
     * Passed through as the float origin argument of SelectedAvatarAnimation; no range is checked
     * here.
     */
    public final float origin;
    public final long completionDelayMillis;
    /**
     * Changed-flags bitmask captured from the original call; invoke sets its lowest bit before
     * use.
     */
    public final int changed;

    public AvatarElevatedComposable(ImmutableList items, Function0 onAnimationComplete, Modifier modifier, float origin, long completionDelayMillis, int changed) {
        this.items = items;
        this.onAnimationComplete = onAnimationComplete;
        this.modifier = modifier;
        this.origin = origin;
        // The completion delay arrives as a long (milliseconds) and is passed on unchanged.
        this.completionDelayMillis = completionDelayMillis;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj).getClass();
        // OR-ing 1 sets the lowest bit before updateChangedFlags runs, so a captured value of 6
        // becomes 7. The Integer argument is only cast-checked and its value plays no part.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        float origin = this.origin;
        long completionDelayMillis = this.completionDelayMillis;
        AvatarPickerKtKt.SelectedAvatarAnimation(this.items, this.onAnimationComplete, this.modifier, origin, completionDelayMillis, composer2, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
