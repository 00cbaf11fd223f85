/*
 * Calls clearFocusAt with this item's index on the given FocusRequesters each time the item gains
 * focus.
 */
package app.bottomsheet

import androidx.compose.ui.focus.FocusState
import app.focus.FocusRequesters

class SelectIndexCallback(
    private val callback: FocusRequesters,
    private val index: Int,
) : Function1<FocusState, Unit> {
    override fun invoke(it: FocusState) {
        if (it.isFocused) {
            callback.clearFocusAt(index)
        }
    }
}
