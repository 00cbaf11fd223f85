package app.player

/**
 * The live program segment now playing, with the seek change that led to it, or null.
 */
data class CurrentlyPlayingLiveProgram(
    val program: PlaybackSegment,
    val reason: PlayerSeekChange?,
)
