/*
 * Animates a float Animatable to 0 with a 500 ms FastOutSlowInEasing tween that starts after a
 * 1000 ms delay, so the call suspends for about 1.5 seconds.
 */
package app.plugs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

private suspend fun LogoPulseAnimation(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(
        targetValue = 0f,
        animationSpec = TweenSpec(
            durationMillis = 500,
            delay = 1000,
            easing = androidx.compose.animation.core.FastOutSlowInEasing,
        ),
    )
}
