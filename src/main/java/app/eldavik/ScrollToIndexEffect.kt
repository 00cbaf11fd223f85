package app.eldavik

import androidx.compose.runtime.MutableState
import app.keyhole.ExpandableState

/**
 * This function sets the current index of the state to a specific index if conditions are met.
 *
 * @param scrollState The state holding the current index.
 * @param scrollIndex The index to set.
 * @param scrollFlag Mutable state flag to indicate whether the index may be changed.
 */
internal fun scrollToIndexEffect(
    scrollState: ExpandableState,
    scrollIndex: Int,
    scrollFlag: MutableState<Boolean>
) {
    // When the flag is false the index is left unchanged, even if it differs from scrollIndex.
    if (scrollFlag.value) {
        with(scrollState.counter) {

            // Only update when the current index differs from the target index.
            if (intValue != scrollIndex) {
                // The write only happens when the value changes, so an equal index causes no extra
                // state write for readers of the counter.
                intValue = scrollIndex
            }
        }
    }
}
