package app.player2

import androidx.media3.common.Format
import no.renrolor.tv.library.player.PlaybackItem

/**
 * Commands for controlling the player.
 */
interface PlayerCommands {
    fun setStream(media: PlaybackItem)

    fun setVolume(value: Float)
    fun setTrack(track: Format?)
    fun setPlaybackSpeed(speed: Float)
    /**
     * The value is in seconds.
     */
    fun seekTo(seconds: Long)
    fun setRepeatMode(repeatMode: Int)

    fun pause()
    fun play()
    fun release()
}
