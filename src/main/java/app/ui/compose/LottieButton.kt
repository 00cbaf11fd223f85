/*
 * Plays a Lottie animation as a clickable button. Each click runs onClick, then launches the
 * remembered animatable, and its progress selects the frame that is drawn.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.launch

@Composable
fun LottieButton(buttonText: String, modifier: Modifier, onClick: () -> Unit) {
    // buttonText is parsed as Lottie JSON rather than shown as text, and composition stays null
    // until parsing finishes.
    val composition by rememberLottieComposition(LottieCompositionSpec.JsonString(buttonText))
    val animatable = rememberLottieAnimatable()
    val scope = rememberCoroutineScope()

    // Progress is passed as a lambda, so the read happens inside LottieAnimation. The clickable
    // sits before the caller's modifier and shows no ripple.
    LottieAnimation(
        composition = composition,
        progress = { animatable.progress },
        modifier = Modifier
            .clickable(
                interactionSource = null,
                indication = null,
                role = Role.Button,
            ) {
                // onClick runs synchronously before the animation coroutine is launched.
                onClick()
                // Plays the animation once from the start on every click
                scope.launch { animatable.animate(composition) }
            }
            .then(modifier),
    )
}
