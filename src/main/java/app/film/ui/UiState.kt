/*
 * Models the film screen as one of four states: Loading, Error with its ErrorUiModel, Unsafe with
 * an optional toast message, or Success with the loaded film content. Success keeps the season
 * navigation list together with the selected Season, and copyWithNavigation swaps just those two
 * while keeping every other field.
 */
package app.film.ui

import app.common.PlayableItem
import app.contributor.ContributorUiModel
import app.episode.item.ContentTopMoodImage
import app.episode.item.ContentTopUiModel
import app.error.ui.ErrorUiModel
import no.renrolor.tv.library.series.data.network.model.program.MoreInformation
import app.series2.SeasonNode.Season
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import epg.ProgramId

sealed interface UiState {
    data object Loading : UiState

    data class Error(
        val errorUiModel: ErrorUiModel,
    ) : UiState

    data class Unsafe(val toastMessage: String?) : UiState

    data class Success(
        val title: String,
        val filmId: ProgramId,
        val filmTop: ContentTopUiModel,
        val trailer: PlayableItem?,
        val moodImage: ContentTopMoodImage?,
        val moreInformation: MoreInformation,
        val contributors: ImmutableList<ContributorUiModel>,
        val navigationItems: ImmutableList<Season>,
        val selectedSeason: Season,
    ) : UiState {
        /**
         * PersistentList is an ImmutableList, so the new list fits navigationItems directly. The
         * data class copy keeps title, filmId, trailer and the other fields unchanged.
         */
        fun copyWithNavigation(
            navigationItems: PersistentList<Season>,
            selectedSeason: Season,
        ): Success =
            copy(
                navigationItems = navigationItems,
                selectedSeason = selectedSeason,
            )
    }
}
