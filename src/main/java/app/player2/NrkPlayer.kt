/*
 * Declares the playback contract: nullable state getters (position, duration, playing flag, media
 * item, session, stream, ad session) plus lifecycle, seek-by-offset, seek-by-Instant and video
 * output calls.
 */
package app.player2

import android.view.Surface
import android.view.SurfaceView
import androidx.media3.common.MediaItem
import epg.PlayerSeekTime
import java.time.Instant

interface NrkPlayer {
    val position: Long?
    val duration: Long?
    val isPlaying: Boolean?
    val mediaItem: MediaItem?

    val session: Any?
    val stream: Any?

    val adSession: PlayerSeekTime?

    fun prepare()

    fun play()

    fun pause()

    fun stop()

    fun seekTo(position: Long)

    fun seekToTime(instant: Instant)

    fun reset()

    fun release()

    fun setVideoSurface(suraface: Surface)

    fun setVideoSurfaceView(surfaceView: SurfaceView)
}
