/*
 * Callback that writes into a shared MutableIntState. Kind 0 reads a text layout and stores a line
 * limit of 3 or 2, and any other kind reads a size and stores its width. An argument of the wrong
 * type throws at the cast.
 */
package app.film.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize

class TextCallbackHandler(
    private val kind: Int,
    private val state: MutableIntState,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val layout = p1 as TextLayoutResult
                // A one-line title leaves room for a third description line
                state.intValue = if (layout.lineCount == 1) 3 else 2
            }

            else -> {
                val size = p1 as IntSize
                val width = size.width
                state.intValue = width
            }
        }
    }
}
