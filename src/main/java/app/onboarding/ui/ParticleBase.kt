package app.onboarding.ui

import android.graphics.PointF
import ui.animation.Motion
import ui.animation.Vector3
import ui.animation.randomInRange

/**
 * Shared particle data/state used by animation modes.
 */
abstract class ParticleBase(
    position: PointF,
    initialPosition: Vector3,
) {
    /**
     * Shared mutable point; reset writes into it, so callers holding it see the change.
     */
    open val position: PointF = position
    val motion: Motion = Motion(initialPosition).apply { stiffness = 0.04f }
    var origin: PointF? = null
    /**
     * Start delay drawn uniformly from 0 to 3000 ms, so particles do not all start together.
     */
    var delayMillis = randomInRange(0f, 3_000f).toLong()
    var phase = 0f
    var damping = 0.85f
    var scale = 1f

    /** Resets particle state so it can be reused without re-entering composition. */
    open fun reset() {
        // The first reset captures the current position as origin; later resets return to that
        // same point.
        val currentOrigin = origin ?: PointF(position.x, position.y)
        origin = currentOrigin
        position.x = currentOrigin.x
        position.y = currentOrigin.y
        delayMillis = randomInRange(0f, 3_000f).toLong()
        phase = 0f
        damping = 0.85f
        // Unlike construction (scale 1), reused particles get a random scale between 0.3 and 0.7.
        scale = randomInRange(0.3f, 0.7f)
    }
}
