/*
 * Builds one recommendation cell of the lazy grid from its index. It looks the item up in the
 * shared list and wires click, focus and focus-entry actions to the event callback. It also
 * attaches the cell's focus requester and grid position. Whenever the cell gains focus, it writes
 * its index into the shared picker state.
 */
package app.ui.details

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import film.FilmItemData
import focus.focusRequesterOrDefault
import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusPosition
import recommendation.RecommendationBox
import app.film.ui.UiEvent

/**
 * Renders a single recommendation box with click, focus, and picker actions.
 */
internal class FilmRecommendationItemContent(
    private val recommendations: ImmutableList<FilmItemData>,
    private val onAction: (UiEvent) -> Unit,
    private val seasons: List<FocusRequester>,
    private val pickerState: MutableIntState
) {
    @Composable
    operator fun invoke(
        items: LazyGridItemScope,
        index: Int,
    ) {
        // The index must fall within the recommendations list, otherwise the lookup throws.
        val item = recommendations[index]
        // These actions are remembered per callback and item, so the box receives the same
        // instances across recompositions until the item or callback changes.
        val clickAction = remember(onAction, item) { SeasonPickerClickAction(onAction, item) }
        val focusAction = remember(onAction, item) { SeasonPickerFocusAction(onAction, item) }
        val focusRequesterLazyFocus = seasons.focusRequesterOrDefault(index)
        val focusPropertiesHandler = remember(onAction, item) { FocusPropertiesHandler(onAction, item) }
        // Keyed on index so each cell records its own position. For example, focusing the fifth
        // cell sets pickerState to 4.
        val onFocusHandler = remember(pickerState, index) { FocusChangeHandler(index, pickerState) }
        val modifier = Modifier
            .focusRequester(focusRequesterLazyFocus)
            .focusPosition(2 to index)
            .focusProperties(focusPropertiesHandler)
            .onFocusChanged(onFocusHandler)
        // The click action sends an Impression event and the focus action sends
        // RecommendationClicked.
        RecommendationBox(
            item,
            clickAction,
            focusAction,
            modifier
        )
    }
}
