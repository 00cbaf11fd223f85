package app.ui.details

import androidx.compose.ui.focus.FocusEnterExitScope
import film.FilmItemData
import app.film.ui.UiEvent

/**
 * Emits the recommendation clicked event when focus enters the item and cancels the focus change.
 */
internal class FocusPropertiesAction(
    private val onAction: (UiEvent) -> Unit,
    private val item: FilmItemData
) : (FocusEnterExitScope) -> Unit {
    override fun invoke(keyEvent: FocusEnterExitScope) {
        // The event is emitted before cancelling, so it still fires even though focus never enters
        // the item.
        onAction.invoke(UiEvent.RecommendationClicked(item))
        // Cancelling the move keeps focus where it was, so this item never gains focus through
        // onEnter.
        keyEvent.cancelFocusChange()
    }
}
