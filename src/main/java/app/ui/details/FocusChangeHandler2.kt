/*
 * Focus callback that stores its index in the shared focused-index state on gaining focus; losing
 * focus changes nothing.
 */
package app.ui.details

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusState

class FocusChangeHandler2(val index: Int, val focusedIndex: MutableIntState) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            focusedIndex.intValue = index
        }
    }
}
