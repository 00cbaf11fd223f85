/*
 * Invoking the object suspends while the caller-supplied Float Animatable animates to 0 over 800
 * ms with the theme's emphasized ease-out.
 */
package feature.login.profile

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import app.theme.Easings

internal class LogoTransitionFadeIn(
    private val animatable: Animatable<Float, AnimationVector1D>
) {
    suspend operator fun invoke() {
        animatable.animateTo(
            targetValue = 0f,
            animationSpec = tween(
                durationMillis = 800,
                easing = Easings.easeOutEmphasized
            )
        )
    }
}
