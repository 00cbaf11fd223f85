package app.media.events

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.PlaybackStats
import androidx.media3.exoplayer.analytics.PlaybackStatsListener

/**
 * The playback statistics of the item playing, as media3's [PlaybackStatsListener] (added to the
 * player as an analytics listener) gathers them.
 */
@UnstableApi
class PlaybackStatsSource(val listener: PlaybackStatsListener = PlaybackStatsListener(false, null)) {

    /** The statistics of the current playback session, or null before one has started. */
    fun current(): Stats? = listener.playbackStats?.let(::Stats)

    /**
     * [stateDurationsMs] holds the time spent in each of [PlaybackStats]' playback states, by its
     * index (3 is PLAYBACK_STATE_PLAYING).
     */
    class Stats(stats: PlaybackStats) {
        val stateDurationsMs: List<Long> =
            (PlaybackStats.PLAYBACK_STATE_NOT_STARTED..PlaybackStats.PLAYBACK_STATE_ABANDONED).map { stats.getPlaybackStateDurationMs(it) }
        val droppedFrames: Long = stats.totalDroppedFrames
    }
}
