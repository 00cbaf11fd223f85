/*
 * Load state of a film's recommendations: still loading, a list of film items, or an error with
 * its display model.
 */
package app.film.ui

import app.error.ui.ErrorUiModel
import film.FilmItemData
import kotlinx.collections.immutable.ImmutableList

sealed interface RecommendationsState {
    data class Success(
        val recommendations: ImmutableList<FilmItemData>,
    ) : RecommendationsState
    data object Loading : RecommendationsState
    data class Error(val errorUiModel: ErrorUiModel) : RecommendationsState
}
