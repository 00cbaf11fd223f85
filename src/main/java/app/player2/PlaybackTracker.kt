package app.player2

/**
 * Analytics tracking of one playback; start begins it, stop detaches it from the player, and
 * close sends the exit event.
 */
interface PlaybackTracker {
    suspend fun start()
    fun stop()
    fun onNavigateToNewContent()
    fun close()
}
