/*
 * Animates the float to 0 over 500 ms after a 1000 ms delay with fast-out-slow-in easing,
 * suspending until the animation ends or is cancelled, and returns its result.
 */
package feature.login.profile

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.LogoTransitionAnimation(
    animatable: Animatable<Float, AnimationVector1D>,
) = animatable.animateTo(
    targetValue = 0f,
    animationSpec = tween(
        durationMillis = 500,
        delayMillis = 1000,
        easing = androidx.compose.animation.core.FastOutSlowInEasing,
    ),
)
