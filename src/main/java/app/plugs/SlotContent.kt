package app.plugs

import androidx.compose.runtime.Composable

/**
 * Forwards an index to the wrapped composable content.
 */
class SlotContent(private val content: @Composable (Int) -> Unit) {
    /**
     * Adds nothing beyond calling the wrapped content with the same slot.
     */
    @Composable
    operator fun invoke(slot: Int) = content(slot)
}
