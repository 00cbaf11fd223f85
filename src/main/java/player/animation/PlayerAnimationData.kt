package player.animation

/**
 * Various animation data parameters
 *
 * @param lottieResource the resource id for the Lottie animation
 * @param animationRange the start and end progress of the animation
 * @param showBlackOverlay whether the overlay takes input while the animation runs
 * @param duration the duration of the animation, in milliseconds
 */
data class PlayerAnimationData(
    val lottieResource: Int,
    val animationRange: ClosedFloatingPointRange<Float>,
    val showBlackOverlay: Boolean,
    val duration: Int,
)
