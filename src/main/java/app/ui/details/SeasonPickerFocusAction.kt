package app.ui.details

import film.FilmItemData
import app.film.ui.UiEvent

/**
 * Emits the recommendation clicked event for the item.
 */
internal class SeasonPickerFocusAction(
    private val onAction: (UiEvent) -> Unit,
    private val item: FilmItemData
) : () -> Unit {
    /**
     * Sends the clicked event for this item when the box reports focus.
     */
    override fun invoke() {
        onAction(
            UiEvent.RecommendationClicked(item)
        )
    }
}
