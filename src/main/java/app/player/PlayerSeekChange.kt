package app.player

/**
 * A position discontinuity: the media3 reason and the positions before and after it.
 */
data class PlayerSeekChange(
    val reason: Int,
    val oldPositionMs: Long,
    val newPositionMs: Long,
)
