package app.ui.details

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusState

/**
 * Writes the shared picker index that RecommendationFocusHandler reads to restore focus on grid
 * entry.
 */
internal class FocusChangeHandler(
    private val index: Int,
    private val pickerState: MutableIntState
) : (FocusState) -> Unit {

    /**
     * Stores the index of the recommendation item that gains focus.
     */
    override fun invoke(focusState: FocusState) {
        // Losing focus leaves the stored index unchanged, so it keeps the last focused item.
        if (focusState.isFocused) {
            pickerState.intValue = index
        }
    }
}
