package app.player2

import app.player.PlayerSeekChange

/** Snapshot of the player's position, attached as debug info to playback events. */
sealed class PlaybackPosition {

    /**
     * On-demand snapshot; the player time and the seek change may be null when not known at
     * capture.
     */
    data class OnDemand(
        val breadcrumb: String,
        val playerTimeMs: Long?,
        val seekChange: PlayerSeekChange?,
    ) : PlaybackPosition()

    /**
     * Live snapshot; adds the window start (nullable), the stream start epoch and its duration.
     */
    data class Live(
        val breadcrumb: String,
        val playerTimeMs: Long?,
        val seekChange: PlayerSeekChange?,
        val windowStartTimeMs: Long?,
        val startEpochMs: Long,
        val durationMs: Long,
    ) : PlaybackPosition()
}
