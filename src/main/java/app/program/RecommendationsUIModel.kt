/*
 * Immutable UI state holding the list of recommended film items.
 */
package app.program

import film.FilmItemData
import kotlinx.collections.immutable.ImmutableList

data class RecommendationsUIModel(
    val recommendations: ImmutableList<FilmItemData>,
)
