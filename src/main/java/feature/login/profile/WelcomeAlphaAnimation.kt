/*
 * Waits 200 ms, then springs the animatable to 0 with very low damping and stiffness, so it swings
 * slowly past 0 many times before settling.
 */
package feature.login.profile

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.delay

class WelcomeAlphaAnimation(private val alphaAnimatable: Animatable<Float, AnimationVector1D>) {

    suspend operator fun invoke() {
        delay(200L)
        alphaAnimatable.animateTo(0.0f, spring(dampingRatio = 0.025f, stiffness = 30.0f))
    }
}
