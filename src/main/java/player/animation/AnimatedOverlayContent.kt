/*
 * Plays the Lottie animation held by the given controller, 175 dp wide at the bottom center of a
 * full-size box. The box passes the visible state to clickableWithoutIndication with an empty
 * handler, so the flag the runner sets decides whether the box takes input.
 */
package player.animation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimation
import modifiers.clickableWithoutIndication

/**
 * Wrapper composable for animated content
 */
@Composable
internal fun AnimatedOverlayContent(
    visibleState: MutableState<Boolean>,
    animationController: LottieAnimatable,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            // Prevents user interaction with the controls while the animation is playing
            .clickableWithoutIndication(visibleState.value) { },
    ) {
        // Progress is passed as a lambda, so the current value is read from the controller on each
        // draw rather than fixed at composition.
        LottieAnimation(
            composition = animationController.composition,
            progress = { animationController.progress },
            modifier = Modifier
                .width(175.dp)
                .align(Alignment.BottomCenter),
        )
    }
}
