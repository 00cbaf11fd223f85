/*
 * Focus listener that stores its index in scrollState when focus is gained; losing focus leaves
 * scrollState unchanged.
 */
package app.plug.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusState

class ScrollStateLambda(val index: Int, val scrollState: MutableIntState) : (FocusState) -> Unit {

    override fun invoke(state: FocusState) {
        if (state.isFocused) {
            scrollState.intValue = index
        }

    }
}
