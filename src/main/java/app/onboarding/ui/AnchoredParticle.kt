package app.onboarding.ui

import android.graphics.PointF
import ui.animation.Vector3

/** Particle that reports its anchor point as its position. */
class AnchoredParticle(
    private val anchor: PointF,
    initialPosition: Vector3,
) : ParticleBase(anchor, initialPosition) {
    /**
     * Always the anchor object itself, so the particle never moves with its motion.
     */
    override val position: PointF
        get() = anchor
}
