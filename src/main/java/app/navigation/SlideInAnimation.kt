/*
 * Springs a float animatable to zero; damping below one makes it overshoot, so the child profile
 * image slides up with a small bounce.
 */
package app.navigation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring

suspend fun SlideInAnimation(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(
        targetValue = 0f,
        animationSpec = spring(dampingRatio = 0.63f, stiffness = 200f)
    )
}
