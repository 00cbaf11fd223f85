/*
 * Seeks to twelve seconds before the end; does nothing while the duration is unknown.
 */
package app.player.controls

import player.ExoPlayerState

internal class SeekBackAction(private val playerState: ExoPlayerState): () -> Unit {
    override fun invoke() {
        playerState.durationState.value?.let { duration ->
            playerState.seekTo(duration - 12000)
        }
    }
}
