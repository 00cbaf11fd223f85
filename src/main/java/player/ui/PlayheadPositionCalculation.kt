/*
 * Computes the start position of a playhead label centred on a point, clamped so the label stays
 * within the available width.
 */
package player.ui

import androidx.compose.runtime.MutableState

internal class PlayheadPositionCalculation(
    private val offset: Float,
    private val fraction: Float,
    private val size: Int,
    private val maxSize: Int,
) {
    fun calculate(state: MutableState<Float>) {
        // Example: offset 10, fraction 300, size 100 and maxSize 350 give 260, which is clamped to
        // 250; size / 2 is integer division, and a size above maxSize clamps to 0.
        state.value = (offset + fraction - size / 2).coerceIn(0f, (maxSize - size).toFloat().coerceAtLeast(0f))
    }
}
