/*
 * When called with no arguments, wraps the item's snowplowPlug in an Impression event and passes
 * it to the shared event callback.
 */
package app.ui.details

import film.FilmItemData
import app.film.ui.UiEvent

/**
 * Emits the impression event for the item.
 */
internal class SeasonPickerClickAction(
    private val onAction: (UiEvent) -> Unit,
    private val item: FilmItemData
) : () -> Unit {
    override fun invoke() {
        onAction.invoke(
            UiEvent.Impression(
                snowplowPlug = item.snowplowPlug,
            )
        )
    }
}
