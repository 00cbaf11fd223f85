/*
 * Wraps an impression as a no-argument callback that sends an OnImpression action carrying its
 * item to the supplied handler.
 */
package app.callbacks

import app.screen.actions.ScreenAction
import film.FilmItemData

/**
 * Callback class for item impression.
 */
internal class RecommendationImpressionAction(
    private val onAction: (ScreenAction) -> Unit,
    private val recommendation: FilmItemData,
) : () -> Unit {
    override fun invoke() {
        onAction(ScreenAction.OnImpression(recommendation))
    }
}
