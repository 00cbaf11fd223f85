package app.player2

/**
 * The progress of the item playing as the playback trackers read it ([PlayerFlowProvider.idleFlow]):
 * PlayerEventPoller moves its bound to the item's duration once that is known ([seekTo]) and sets
 * its [position] every 100 ms.
 */
class PlaybackProgress(private val state: MutablePlayerFlow) {

    var position: Long
        get() = (state as PlayerFlowProvider).idleFlow().value
        set(value) = state.setTrackPosition(value)

    /** Moves the bound of the progress: the item's duration. */
    fun seekTo(duration: Long) = state.setDuration(duration)
}
