package app.film.ui

import app.common.NavigationModel
import app.episode.item.EpisodeListItem
import app.series2.SeasonNode.Season
import epg.SelrilixIdentifier
import film.FilmItemData
import series.common.FocusState
import snowplow.types.SnowplowPlug

/**
 * Covers each user action or screen signal sent from the film screen. Parameterless actions are
 * data objects.
 */
sealed interface UiEvent {
    data object OnBackClicked : UiEvent

    data object OnDismissLoginSheet : UiEvent

    data object OnFavoriteClicked : UiEvent

    data class OnImpression(
        val snowplowPlug: SnowplowPlug,
    ) : UiEvent

    data class OnLoadSelrilix(
        val selrilixIdentifier: SelrilixIdentifier,
    ) : UiEvent

    data object OnLoginClicked : UiEvent

    data class OnNavigate(
        val navigationModel: NavigationModel,
    ) : UiEvent

    data object OnShareFilm : UiEvent

    /**
     * Carries the chosen Season. Handling it is expected to rebuild the navigation list and
     * selection through copyWithNavigation.
     */
    data class OnNavigationItemChanged(
        val newItem: Season,
    ) : UiEvent

    data class OnPlayClicked(
        val primaryAction: EpisodeListItem.Playable,
    ) : UiEvent

    data class OnRecommendationClicked(
        val recommendation: FilmItemData,
    ) : UiEvent

    data object OnRetryClicked : UiEvent

    /**
     * Carries the new FocusState itself, not a delta, so handlers get the full state to act on.
     */
    data class OnScrollStateChanged(val newState: FocusState) : UiEvent

    /**
     * A null message is allowed and passed through unchanged.
     */
    data class OnToastRequested(val message: String?) : UiEvent
}
