/*
 * Runs one particle's per-frame loop. Each pass copies the size and alpha animation values into
 * the particle and keeps an anchored particle at its anchor plus the motion offset.
 */
package app.onboarding.ui

import Ib.j_2
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import ui.animation.FrameTimer

// Moves the particle every frame until its scale drops to zero.
internal suspend fun AnimateBubbleCoroutine(
    particle: ParticleBase,
    index: Int,
    launcher: FrameTimer,
    sizeAnim: Animatable<Float, AnimationVector1D>,
    alphaAnim: Animatable<Float, AnimationVector1D>
) {
    particle.start()
    // A particle whose scale starts at zero, below zero or NaN never enters the loop.
    if (!(particle.scale > 0.0f)) {
        return
    }
    j_2.c()
    while (true) {
        // Only the first particle ticks the shared timer, so it advances once per pass however
        // many particles run.
        if (index == 0) {
            launcher.tick()
        }
        particle.motion.step()

        val target = particle.anchor
        if (target != null) {
            val pos = particle.position()
            val motion = particle.motion
            pos.x = target.x + motion.offset.x
            particle.position().y = target.y + motion.offset.y
        }

        particle.scale = sizeAnim.value
        particle.alpha = alphaAnim.value

        if (!(particle.scale > 0.0f)) {
            return
        }
        j_2.c()
    }
}
