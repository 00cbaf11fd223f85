package app.player2

/**
 * The player's state as published to collectors.
 */
enum class PlaybackState {
    STATE_IDLE,
    STATE_BUFFERING,
    STATE_READY,
    STATE_PLAYING,
    STATE_PAUSED,
    STATE_ENDED,
}
