/*
 * Creates a Lottie controller and a visibility flag, wraps both in a PlayerAnimationRunner and
 * stores it in the given state, so calls on that state drive this overlay. The content fades in
 * only while the controller is playing and fades out when it stops.
 */
package player.animation

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.airbnb.lottie.compose.rememberLottieAnimatable

/**
 * Composable overlay that is responsible of running various custom animations over the main
 * player composable.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
internal fun PlayerAnimationOverlay(
    playerAnimationState: PlayerAnimationState,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val animationController = rememberLottieAnimatable()
    val visibleState = remember { mutableStateOf(false) }

    // Keyed on the state, so a new state object gets its own runner; until this effect runs, the
    // state's runner is null and its calls only report a non-fatal.
    LaunchedEffect(playerAnimationState) {
        playerAnimationState.animationRunner = PlayerAnimationRunner(
            context = context,
            animationController = animationController,
            visibleState = visibleState,
        )
    }

    AnimatedVisibility(
        animationController.isPlaying,
        modifier = modifier.fillMaxSize(),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        AnimatedOverlayContent(visibleState, animationController)
    }
}
