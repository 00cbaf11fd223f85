/*
 * Draws the player's video surface inside a centred 16:9 box, with an animated dark overlay while
 * dimmed and subtitles layered on top. The player state supplies the hidden flag, the subtitle
 * text and the attach call, which binds the SurfaceView to the player using the current lifecycle
 * state. Size changes of the surface are reported to the caller, and the surface's
 * picture-in-picture modifier can switch the activity into picture-in-picture mode.
 */
package player.ui

import android.view.SurfaceView
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import container.playerContainer
import modifiers.drawOverlay
import modifiers.pictureInPicture
import pip.isPictureInPictureActive
import app.compose3.AnnotatedText
import player.ExoPlayerState

@Composable
internal fun drawVideoPlayerOverlay(
    dimmed: Boolean,
    playerState: ExoPlayerState,
    onVideoPlayerSizeChanged: (IntSize) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Fades over 350 ms between transparent and 30% black whenever dimmed changes.
    val overlayColor by animateColorAsState(
        targetValue = if (dimmed) Color.Black.copy(alpha = 0.3f) else Color.Transparent,
        animationSpec = tween(350),
        label = "overlayColor",
    )

    // Throws if no activity is provided to the composition.
    val activity = requireNotNull(LocalActivity.current)
    // Evaluated only on first composition, because remember has no keys.
    val isInPictureInPicture = remember {
        isPictureInPictureActive(activity)
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Read as state so that a lifecycle change reruns the AndroidView update block with the new
    // state.
    val lifecycleState by lifecycle.currentStateAsState()

    val isHidden by playerState.player.isVideoHidden().collectAsState()

    Box(
        modifier = modifier,
    ) {
        // While the video is hidden, the surface and the subtitle box are left out of the
        // composition.
        if (!isHidden) {
            Box(
                Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .drawOverlay { drawRect(overlayColor) }
                    .playerContainer(),
            ) {
                // The factory creates the SurfaceView once, and update attaches it to the player
                // on first composition and again whenever lifecycleState changes.
                AndroidView(
                    factory = ::SurfaceView,
                    update = { playerView ->
                        playerState.attachVideo(playerView, lifecycleState)
                    },
                    modifier = Modifier
                        .onSizeChanged(onVideoPlayerSizeChanged)
                        .pictureInPicture(isInPictureInPicture) { activity.enterPictureInPictureMode() },
                )

                // Subtitles are drawn only when text is present, sized to fill the 16:9 box over
                // the video.
                playerState.subtitleText.value?.let { text ->
                    AnnotatedText(text = text, modifier = Modifier.matchParentSize())
                }
            }
        }
    }
}
