/*
 * Fills an InputMethodRequest from the field's current values: the four constructor values are
 * copied as given, and the field state, selection state and view settings come from the holder's
 * node.
 */
package R

import editing.InputOptions
import editing.TextInputValue
import node.readLocal
import platform.LocalViewSettings
import textfield.SelectionController
import textfield.TextFieldCoreState

class TextFieldStateUpdater(
    val textState: TextInputValue,
    val fieldState: InputNodeHolder,
    val stateSaver: InputOptions,
    val layoutState: TextFieldCoreState,
    val onSelection: SelectionController.Callback,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val request = p1 as InputMethodRequest
        val layout = fieldState.node
        request.value = textState
        request.options = stateSaver
        request.coreState = layoutState
        request.selectionCallback = onSelection
        // When the holder has no node, all three node-derived fields become null.
        request.fieldState = layout?.fieldState
        request.selectionState = layout?.selectionState
        request.viewSettings = if (layout != null) readLocal(layout, LocalViewSettings) else null
    }
}
