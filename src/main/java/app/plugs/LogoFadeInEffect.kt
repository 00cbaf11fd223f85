/*
 * Animates a float Animatable down to 0 over 800 ms with the theme's emphasized ease-out curve,
 * suspending until the animation ends.
 */
package app.plugs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import app.theme.Easings

private suspend fun LogoFadeInEffect(animatable: Animatable<Float, AnimationVector1D>) {
    val target = 0f
    animatable.animateTo(
        targetValue = target,
        animationSpec = tween(
            durationMillis = 800,
            easing = Easings.easeOutEmphasized,
        ),
    )
}
