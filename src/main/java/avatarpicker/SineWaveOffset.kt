/*
 * Computes an item's offset as the sine of the shared animation value, shifted by 0.4 per unit of
 * that item's entry in the offsets list; a value of 1.0 with entry 2 gives sin(0.2) ≈ 0.199.
 */
package avatarpicker

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.MutableState
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.sin

class SineWaveOffset(
    private val index: Int,
    private val animationState: InfiniteTransition.TransitionAnimationState<Float, AnimationVector1D>,
    private val offsetsState: MutableState<ImmutableList<Int>>,
) : () -> Float {
    override fun invoke(): Float =
        sin(animationState.value - offsetsState.value[index] * 0.4f)
}
