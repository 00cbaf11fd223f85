/*
 * Embeds media3's view-based player in Compose: the video sits inside a tap-detecting box, and
 * every setting is reapplied to the wrapped view whenever the composable runs again with new
 * arguments, so the view always follows its parameters.
 */
package player

import android.view.View
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.C
import playerhost.PlayerController
import androidx.media3.ui.PlayerView as Media3PlayerView

/**
 * The video of [player], centred at [aspectRatio] inside [modifier]. The media3 controls show
 * only when [showControls] is set; subtitles are selected and shown only when [subtitlesEnabled].
 * A tap calls [onClick].
 */
@Composable
fun PlayerView(
    onClick: () -> Unit,
    modifier: Modifier,
    player: PlayerController,
    aspectRatio: Float,
    showControls: Boolean,
    keepScreenOn: Boolean,
    subtitlesEnabled: Boolean,
) {
    // pointerInput is keyed on onClick, so a new callback restarts the tap detector instead of
    // keeping the old lambda.
    Box(
        modifier = modifier.pointerInput(onClick) { detectTapGestures { onClick() } },
        contentAlignment = Alignment.Center,
    ) {
        // The factory builds the view once, while update runs after that and again on
        // recomposition; subtitles are turned off both in track selection and on screen. onRelease
        // detaches the player so the discarded view no longer holds it.
        AndroidView(
            factory = { context -> Media3PlayerView(context) },
            modifier = Modifier.aspectRatio(aspectRatio),
            update = { view ->
                view.player = player.exoPlayer
                view.useController = showControls
                view.keepScreenOn = keepScreenOn
                player.exoPlayer.trackSelectionParameters = player.exoPlayer.trackSelectionParameters
                    .buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !subtitlesEnabled)
                    .build()
                view.subtitleView?.visibility = if (subtitlesEnabled) View.VISIBLE else View.GONE
            },
            onRelease = { view -> view.player = null },
        )
    }
}
