/*
 * Moves focus to a nearby item when the focused position drops out of the list of focusable
 * positions. Each emitted list is checked against the current focus. If the focus is missing, the
 * code first looks in the same row (first component) for the nearest second component, and
 * otherwise takes the nearest row across all items. It then writes the result into the shared
 * focus state.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import logging.reportNonFatal
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.abs

internal class FocusRestoreCollector(
    private val focusState: MutableState<Pair<Int, Int>>,
    private val hasFocus: MutableState<Boolean>,
) : FlowCollector<List<Pair<Int, Int>>> {
    override suspend fun emit(value: List<Pair<Int, Int>>) {
        val current = focusState.value
        var newFocus: Pair<Int, Int>? = null
        // An empty list, or one that still holds the focus, leaves both states untouched because
        // newFocus stays null.
        if (value.isNotEmpty() && !value.contains(current)) {
            // In both branches minByOrNull keeps the first of equally distant items, so the sort
            // before it decides ties.
            val sameRow =
                value
                    .filter { it.first == current.first }
                    .sortedWith(PairXComparator())
            if (sameRow.isNotEmpty()) {
                // Picks the smallest distance |current.second - it.second|; for example, with
                // current (2, 5) and items (2, 1) and (2, 8), it picks (2, 8) because |5 - 8| = 3.
                val closest = sameRow.minByOrNull { abs(current.second - it.second) }
                if (closest == null) {
                    reportNonFatal(
                        message = "FocusContent did not find items within the same row",
                        params = "currentFocusIndex=$current, $value",
                    )
                } else {
                    newFocus = closest
                }
            } else {
                // Used when the row is gone; chooses by the smallest |current.first - it.first| over
                // all items.
                val closest =
                    value
                        .sortedWith(PairWComparator())
                        .minByOrNull { abs(current.first - it.first) }
                if (closest == null) {
                    reportNonFatal(
                        message = "FocusContent did not find anything to give focus",
                        params = "currentFocusIndex=$current, $value",
                    )
                } else {
                    newFocus = closest
                }
            }
        }
        // State is only written when a replacement was found, and hasFocus is set to true together
        // with it.
        if (newFocus != null) {
            focusState.value = newFocus
            hasFocus.value = true
        }
    }
}
