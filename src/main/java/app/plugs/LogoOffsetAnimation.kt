/*
 * Animates a float Animatable to the negated target over 1900 ms with FastOutSlowInEasing; for
 * example, a target of 40f ends at -40f.
 */
package app.plugs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun LogoOffsetAnimation(animatable: Animatable<Float, AnimationVector1D>, target: Float) {
    animatable.animateTo(
        targetValue = -target,
        animationSpec = tween(
            durationMillis = 1900,
            easing = androidx.compose.animation.core.FastOutSlowInEasing,
        ),
    )
}
