/*
 * Configures the subtitle presenter for the stream type. Live streams get start-aligned subtitles
 * with newlines stripped, and other streams get centred subtitles that keep their newlines.
 */
package player.ui

import android.text.Layout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import no.renrolor.tv.core.common.model.StreamType
import player.ExoPlayerState

@Composable
internal fun SetSubtitleAlignment(
    playerState: ExoPlayerState,
    streamType: StreamType,
) {
    // Reruns whenever the player state or the stream type changes, so switching streams updates
    // the presenter.
    LaunchedEffect(playerState, streamType) {
        val subtitleAlignment = if (streamType == StreamType.LIVE) Layout.Alignment.ALIGN_NORMAL else Layout.Alignment.ALIGN_CENTER

        playerState.subtitleViewPresenter.run {
            alignment.value = subtitleAlignment
            stripNewlines = streamType == StreamType.LIVE
        }
    }
}
