/*
 * Waits 650 ms, then springs the value to 0 with low damping, so it oscillates before settling;
 * suspends until done.
 */
package feature.login.profile

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.delay

suspend fun ProfileTextExitAnimation(animatable: Animatable<Float, AnimationVector1D>) {
    delay(650)
    animatable.animateTo(
        targetValue = 0f,
        animationSpec = spring(
            dampingRatio = 0.3f,
            stiffness = 80f,
        ),
    )
}
