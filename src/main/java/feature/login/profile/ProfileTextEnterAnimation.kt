/*
 * Animates the value to 1 over 400 ms with ease-out after a 650 ms delay, suspending until the
 * animation finishes or is cancelled.
 */
package feature.login.profile

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween

suspend fun ProfileTextEnterAnimation(animatable: Animatable<Float, AnimationVector1D>) {
    animatable.animateTo(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 400,
            delayMillis = 650,
            easing = EaseOut,
        ),
    )
}
