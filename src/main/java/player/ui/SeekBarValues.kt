/*
 * Slider fractions of the duration from computeValues; bufferedValue is null until a position is
 * known.
 */
package player.ui

data class PlayerSeekBarValues(
    val value: Float,
    val bufferedValue: Float?,
    val thumbValue: Float,
)
