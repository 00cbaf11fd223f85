/*
 * Installs an onEnter callback on one recommendation item's focus properties. The callback reports
 * that item as clicked and cancels the focus entry.
 */
package app.ui.details

import androidx.compose.ui.focus.FocusProperties
import film.FilmItemData
import app.film.ui.UiEvent

/**
 * Sets the onEnter handler of a recommendation item.
 */
internal class FocusPropertiesHandler(
    private val onAction: (UiEvent) -> Unit,
    private val item: FilmItemData
) : (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        // Each call creates a new action that captures the same callback and item.
        focusProperties.onEnter =
            FocusPropertiesAction(
                onAction,
                item
            )
    }
}
