/*
 * Wraps a recommendation click as a no-argument callback that sends an OnRecommendationClick
 * action for its item to the screen handler.
 */
package app.callbacks

import app.screen.actions.ScreenAction
import film.FilmItemData

/**
 * Callback for recommendation item click.
 */
internal class RecommendationClickAction(
    private val onAction: (ScreenAction) -> Unit,
    private val recommendation: FilmItemData,
) : () -> Unit {
    override fun invoke() {
        onAction(ScreenAction.OnRecommendationClick(recommendation))
    }
}
