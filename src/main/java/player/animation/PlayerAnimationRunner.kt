package player.animation

import android.content.Context
import androidx.compose.runtime.MutableState
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieClipSpec
import kotlin.math.abs

/**
 * Utility class to help run animations on top of the player
 */
class PlayerAnimationRunner(
    private val context: Context,
    private val animationController: LottieAnimatable,
    private val visibleState: MutableState<Boolean>,
) {

    /**
     * Runs one clip of a Lottie composition and suspends until it ends; does nothing if the raw
     * resource yields no composition.
     */
    suspend operator fun invoke(
        animationData: PlayerAnimationData,
    ) {
        // Loads the composition synchronously from the raw resource, on whatever thread calls
        // this.
        LottieCompositionFactory.fromRawResSync(
            context,
            animationData.lottieResource,
        ).value?.let { composition: LottieComposition ->
            visibleState.value = animationData.showBlackOverlay
            val duration = composition.duration // The default duration of the animation, in milliseconds
            val start = animationData.animationRange.start
            val end = animationData.animationRange.endInclusive
            // Speed at which the chosen part of the animation lasts animationData.duration
            val customSpeed = abs(end - start) * duration / animationData.duration
            animationController.animate(
                composition = composition,
                speed = customSpeed,
                clipSpec = LottieClipSpec.Progress(start, end),
            )
        }
    }
}
