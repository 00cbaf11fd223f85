/*
 * Defines the closed set of events the series UI sends for handling. Each data class carries the
 * payload its handler needs, such as a season id, an episode, a link or tracking data, and each
 * data object is a bare signal with no payload. Because the interface is sealed, a when over
 * SeriesUiEvent can cover every case without an else branch.
 */
package series.common

import epg.ProgramId
import epg.SeasonId
import epg.SeriesId
import season.model.SeasonItem
import snowplow.types.SnowplowPlug
import app.common.NavigationModel
import app.episode.item.EpisodeListItem
import app.series2.SeasonNode
import film.FilmItemData
import no.renrolor.tv.core.common.SimpleLinkDto

/**
 * Internal, so only this module can create or handle these events. Adding a case makes every
 * exhaustive when over this type fail to compile until the new case is handled.
 */
internal sealed interface SeriesUiEvent {
    data class OnStandardSeasonSelected(val selectedSeasonId: SeasonId) : SeriesUiEvent
    data class OnSequentialSeasonSelected(val selectedSeasonId: SeasonId) : SeriesUiEvent
    data class OnLoadSelrilix(val selrilixIdentifier: SeriesId) : SeriesUiEvent
    data class OnRecommendationClick(val recommendation: FilmItemData) : SeriesUiEvent
    data class OnRecommendationImpression(val recommendation: FilmItemData) : SeriesUiEvent
    data class OnImpression(val snowplowData: SnowplowPlug) : SeriesUiEvent
    data class OnEpisodePlayClicked(val episode: SeasonItem.EpisodeItem) : SeriesUiEvent
    data class OnPrimaryActionClicked(val primaryAction: EpisodeListItem.Playable) : SeriesUiEvent
    data class OnEpisodeClick(val episode: SeasonItem.EpisodeItem) : SeriesUiEvent
    data class OnEpisodeDescriptionClicked(val programId: ProgramId) : SeriesUiEvent
    data class OnScrollStateChanged(val newState: FocusState) : SeriesUiEvent
    data class OnNavigate(val navigationModel: NavigationModel) : SeriesUiEvent
    /**
     * Carries the link to the next page to load rather than a page number.
     */
    data class OnLoadMore(val loadMoreLink: SimpleLinkDto) : SeriesUiEvent
    data class OnShowSeasonOverlay(val navigationSection: SeasonNode.Season) : SeriesUiEvent
    /**
     * The message may be null, and how a null message is shown is left to the handler.
     */
    data class OnToastRequested(val message: String?) : SeriesUiEvent
    /**
     * Each data object has exactly one instance, so these payload-free events compare equal and
     * can be matched by identity.
     */
    data object OnOverlayDismissed : SeriesUiEvent
    data object OnBottomSheetDismissed : SeriesUiEvent
    /** The episode sheet's play button: the episode whose sheet is open plays. */
    data object OnEpisodeSheetPlayClicked : SeriesUiEvent
    data object OnInitialScrollCompleted : SeriesUiEvent
    data object OnNavigateUpClicked : SeriesUiEvent
    data object OnAddChildProfileClicked : SeriesUiEvent
    data object OnLoginClicked : SeriesUiEvent
    data object OnDismissLoginSheet : SeriesUiEvent
    data object OnRetryClicked : SeriesUiEvent
    data object OnFavoriteClick : SeriesUiEvent
    data object OnShare : SeriesUiEvent
    data object OnLoadAllNavigationItems : SeriesUiEvent
}
