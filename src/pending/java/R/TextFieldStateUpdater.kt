package R

import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalViewConfiguration
import textfield.SelectionController
import textfield.TextFieldCoreState

class TextFieldStateUpdater(
    val textState: TextFieldValue,
    val fieldState: InputNodeHolder,
    val stateSaver: ImeOptions,
    val layoutState: TextFieldCoreState,
    val onSelection: SelectionController.Callback,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val request = p1 as InputMethodRequest
        // With no node, field state, selection state and view settings are all null while the
        // other fields are still set.
        val layout = fieldState.node
        request.value = textState
        request.options = stateSaver
        request.coreState = layoutState
        request.selectionCallback = onSelection
        request.fieldState = layout?.fieldState
        request.selectionState = layout?.selectionState
        request.viewSettings = if (layout != null) currentValueOf(layout, LocalViewConfiguration) else null
    }
}
