package player.animation

import androidx.compose.runtime.Stable
import logging.reportNonFatal

/**
 * Holds the runner used to play player animations, set by [PlayerAnimationOverlay].
 */
@Stable
class PlayerAnimationState {
    /**
     * Null until the overlay's effect has run; calls before then only log an error.
     */
    var animationRunner: PlayerAnimationRunner? = null

    /**
     * Runs the pause animation if set
     */
    suspend fun pauseAnimation() {
        // Both animations use one resource: this clip runs the first part of its progress.
        animationRunner?.invoke(
            PlayerAnimationData(
                lottieResource = R.raw.pause_animation,
                animationRange = 0f..0.15384616f,
                showBlackOverlay = false,
                duration = 500,
            ),
        ) ?: reportNonFatal("Trying to run pause animation without a callback set", "", null)
    }

    /**
     * Runs the play animation if set
     */
    suspend fun playAnimation() {
        // A later slice of the same resource, which gives the play transition.
        animationRunner?.invoke(
            PlayerAnimationData(
                lottieResource = R.raw.pause_animation,
                animationRange = 0.32051283f..0.46153846f,
                showBlackOverlay = false,
                duration = 500,
            ),
        ) ?: reportNonFatal("Trying to run play animation without a callback set", "", null)
    }
}
