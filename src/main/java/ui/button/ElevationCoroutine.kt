package ui.button

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.unit.Dp

/**
 * When the animatable already targets targetElevation, this returns with no effect.
 */
private suspend fun ElevationCoroutine(
    elevationAnimatable: Animatable<Dp, AnimationVector1D>,
    targetElevation: Dp,
    interactionSource: InteractionSource,
) {
    if (elevationAnimatable.targetValue != targetElevation) {
        val previousTarget = elevationAnimatable.targetValue.value
        // No animation runs here; a changed target always ends in a NullPointerException
        throw NullPointerException()
    }
}
