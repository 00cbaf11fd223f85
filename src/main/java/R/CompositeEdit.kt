/*
 * Applies a fixed array of edit commands to one buffer, in array order.
 */
package R

import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditingBuffer

class CompositeEdit(val edits: Array<EditCommand>) : EditCommand {
    override fun applyTo(buffer: EditingBuffer) = edits.forEach { it.applyTo(buffer) }
}
