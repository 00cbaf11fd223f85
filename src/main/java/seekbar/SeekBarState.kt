package seekbar

import androidx.compose.ui.util.lerp

/**
 * Holds the last raw pointer fraction and its mapped output shared by the drag and tap handlers.
 */
class SeekBarState(
    val onValueChange: (Float) -> Unit,
    val onValueChangeFinished: (Float) -> Unit,
) {
    /**
     * Set from the track's paddings; with width 300 and padding 20 it becomes about 0.067..0.933.
     */
    var inputRange: ClosedFloatingPointRange<Float> = 0f..1f

    val outputRange: ClosedFloatingPointRange<Float> = 0f..1f

    /**
     * The raw fraction; handlers pass the mapped [outputValue] to onValueChangeFinished.
     */
    var currentValue: Float = 0f
        private set

    var outputValue: Float = 0f
        private set

    // Maps a position within inputRange onto outputRange and reports the result.
    fun updateCurrentValue(currentValue: Float) {
        this.currentValue = currentValue
        val start = inputRange.start
        val end = inputRange.endInclusive
        val value = this.currentValue
        val outputRange = outputRange
        val length = end - start
        // A zero-length range maps to 0 instead of dividing by zero; positions in the padding
        // clamp to the nearest end.
        val fraction = (if (length == 0f) 0f else (value - start) / length).coerceIn(0f, 1f)
        this.outputValue = lerp(outputRange.start, outputRange.endInclusive, fraction).coerceIn(0f..1f)
        onValueChange(this.outputValue)
    }
}
