/*
 * Bundles one element's animated window offset and scale, each starting at 0f, with a mutable flag
 * that PositionAnimationStarter sets so its entry animation begins only once.
 */
package logoutprofile

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

data class PositionAnimationHolder(
    val adultProfileX: Animatable<Float, AnimationVector1D> = Animatable(0f),
    val adultProfileY: Animatable<Float, AnimationVector1D> = Animatable(0f),
    val adultProfileScaleX: Animatable<Float, AnimationVector1D> = Animatable(0f),
    val adultProfileScaleY: Animatable<Float, AnimationVector1D> = Animatable(0f),
    var hasStartedPositionAnimation: Boolean = false
)
