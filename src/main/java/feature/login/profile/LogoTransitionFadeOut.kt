/*
 * Invoking the object suspends while the caller's Float Animatable animates to the negated offset
 * over 1900 ms with FastOutSlowInEasing; for example, offsetPx 40f ends at -40f.
 */
package feature.login.profile

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

internal class LogoTransitionFadeOut(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val offsetPx: Float
) {
    suspend operator fun invoke() {
        animatable.animateTo(
            targetValue = -offsetPx,
            animationSpec = tween(
                durationMillis = 1900,
                easing = FastOutSlowInEasing
            )
        )
    }
}
