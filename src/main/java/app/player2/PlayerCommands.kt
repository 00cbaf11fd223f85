/*
 * Declares player commands: setting a stream, volume, track, speed and repeat mode, seeking, play,
 * pause, release, subtitle selection and a retry request.
 */
package app.player2

import androidx.media3.common.Format
import no.renrolor.tv.library.player.PlaybackData

interface PlayerCommands {
    fun setStream(media: PlaybackData)

    fun setVolume(value: Float)
    fun setTrack(track: Format)
    fun setPlaybackSpeed(speed: Float)
    fun seekTo(seconds: Long)
    fun setRepeatMode(repeatMode: Int)

    fun pause()
    fun play()
    fun release()

    fun seekForward()
    fun seekBack()
    fun selectSubtitle(item: String?)
    fun requestNrkRetry()
}
