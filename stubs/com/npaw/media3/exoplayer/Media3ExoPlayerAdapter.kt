// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). The player adapter
// handed to VideoBuilder: it listens to the player and records the view's events as NPAW names
// them (join when playback first starts, pause, resume, buffer, stop at the end), sending none.
package com.npaw.media3.exoplayer

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import java.util.concurrent.CopyOnWriteArrayList

class Media3ExoPlayerAdapter(context: Context, private val player: ExoPlayer) {

    /** The events of this view, oldest first. */
    val events: MutableList<String> = CopyOnWriteArrayList()

    private var joined = false

    private val listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            when {
                isPlaying -> record(if (joined) "resume" else "join").also { joined = true }
                joined && player.playbackState == Player.STATE_READY -> record("pause")
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_BUFFERING -> if (joined) record("buffer")
                Player.STATE_ENDED -> record("stop")
            }
        }
    }

    init {
        player.addListener(listener)
    }

    internal fun record(event: String) {
        events += event
        println("Stand-in NPAW: $event")
    }

    /** The view is over: the adapter stops listening. */
    internal fun unregister() {
        player.removeListener(listener)
    }
}
