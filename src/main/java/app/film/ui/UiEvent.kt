/*
 * Defines the closed set of events a film screen can report, from clicks and retries to scroll,
 * season and impression changes. Objects carry no data, and each data class wraps the one value
 * its event needs. Because UiEvent is sealed, a when over it can be checked for exhaustiveness.
 */
package app.film.ui

import app.common.NavigationModel
import app.episode.item.EpisodeListItem
import app.series2.SeasonNode.Season
import epg.SelrilixIdentifier
import film.FilmItemData
import series.common.FocusState
import snowplow.types.SnowplowPlug

sealed interface UiEvent {
    data object BackClicked : UiEvent

    data object DismissLoginSheet : UiEvent

    data object FavoriteClicked : UiEvent

    data class Impression(
        val snowplowPlug: SnowplowPlug,
    ) : UiEvent

    data class LoadSelrilix(
        val selrilixIdentifier: SelrilixIdentifier,
    ) : UiEvent

    data object LoginClicked : UiEvent

    data class Navigate(
        val navigationModel: NavigationModel,
    ) : UiEvent

    data object ShareFilm : UiEvent

    /**
     * Holds only the newly picked Season; the earlier selection is not carried.
     */
    data class NavigationItemChanged(
        val newItem: Season,
    ) : UiEvent

    data class PlayClicked(
        val primaryAction: EpisodeListItem.Playable,
    ) : UiEvent

    data class RecommendationClicked(
        val recommendation: FilmItemData,
    ) : UiEvent

    data object RetryClicked : UiEvent

    data class ScrollStateChanged(val newState: FocusState) : UiEvent

    data class ToastRequested(val message: String?) : UiEvent
}
