/*
 * Closed set of five playback states; because the interface is sealed, a when over these states
 * can be exhaustive.
 */
package app.trailer

sealed interface PlaybackState {
    data object NotStarted : PlaybackState
    data object Paused : PlaybackState
    data object PausedDueToScroll : PlaybackState
    data object PlayingInline : PlaybackState
    data object Completed : PlaybackState
}
