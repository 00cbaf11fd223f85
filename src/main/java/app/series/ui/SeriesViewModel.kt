/*
 * Builds the loaded state for a series page from a Series and the current episode, and turns UI
 * events into calls on SeriesViewModelBase, navigation requests and share events. For a child
 * profile aged nine or under, loadSequentialState puts an extra season holding every episode in
 * front of the real seasons, both in the season pills and in the episode lists. handleEvent sends
 * navigation models through seasonRequests from viewModelScope coroutines and share pairs through
 * eventFlow. Both methods read and write state held in the base, such as seriesState, pageAction
 * and standardPickerSelection.
 */
package app.series.ui

import androidx.lifecycle.viewModelScope
import app.progress2.EpisodeItem
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel
import no.renrolor.tv.library.mycontent.FavoriteRepository
import app.profile.data.isLoggedIn
import cg.SeasonOverlay
import app.profile.data.ProfileStore
import app.profile.data.ActiveProfile
import app.profile.data.activeProfile
import library.series.data.SeriesRepository
import epg.SeasonId
import seasonselection.findSeason
import series.common.SeriesViewModelBase
import series.common.FocusState
import series.common.SeriesUiEvent
import series.common.ContentState
import app.series2.Season
import season.model.SeasonItem
import app.series2.Series
import app.episode.item.EpisodeListItem
import app.episode.item.ContentTopUiModel
import app.series2.SeasonNode
import app.ui.episodes.mapToUiModels
import app.ui.episodes.setHighlighted
import app.analytics.SnowplowTracker
import app.ui.text.UiText
import series.progress.ProgramPageRepository
import series.progress.RecommendationsRepository

internal class SeriesViewModel(
    val navigation: SeriesNavigationModel,
    val programRepository: ProgramPageRepository,
    val recommendationsRepository: RecommendationsRepository,
    profileProvider: ProfileStore,
    seriesRepository: SeriesRepository,
    snowplowTracker: SnowplowTracker,
    favoriteRepository: FavoriteRepository
) : SeriesViewModelBase(
    navigation,
    seriesRepository,
    profileProvider,
    snowplowTracker,
    Dispatchers.IO,
    favoriteRepository
) {

    /**
     * The channel has the default rendezvous capacity, so trySend only succeeds while a collector
     * of state is waiting to receive. Because receiveAsFlow fans out, each pair reaches just one
     * collector.
     */
    val eventFlow = Channel<Pair<String, TemplatedLinkDto>>()
    val state = eventFlow.receiveAsFlow()

    override suspend fun loadSequentialState(
        data: Series,
        currentEpisode: EpisodeListItem
    ): ContentState.SuccessState {
        // True when seriesState already holds a SuccessState, meaning the page has loaded before.
        // In that case scrollToIndex stays null and pageAction is left unchanged.
        val user = seriesState.value is ContentState.SuccessState

        val highlighted = navigation.highlightedEpisodeId != null

        // Children up to nine years old get an extra "all episodes" season
        val showAllEpisodes = when (val profileType = profileProvider.session.activeProfile) {
            is ActiveProfile.ActiveAdult -> false
            is ActiveProfile.ActiveChild -> {
                val age = profileType.age
                // A child profile with no age set gets no all-episodes season. For example, age 9
                // gives true and age 10 gives false.
                age != null && age <= 9
            }
            null -> false
        }

        // When the all-episodes season is shown, it becomes the selected season and
        // currentSeasonId is ignored.
        val resolvedSeasonId = if (showAllEpisodes) {
            SeasonId(SeasonId.ALL_EPISODES_SEASON_KEY)
        } else {
            data.findSeason(currentSeasonId).seasonId
        }

        val seasons = if (showAllEpisodes) {
            // Put the "all episodes" season first
            val allEpisodesPill = SeasonNode.Season(
                UiText.StringResource(R.string.all_episodes_pill),
                SeasonId(SeasonId.ALL_EPISODES_SEASON_KEY)
            )
            // Only the else branch runs setHighlighted, so in this branch the pills are returned
            // without highlighting.
            persistentListOf(allEpisodesPill).addAll(data.navigationSections)
        } else {
            data.navigationSections.setHighlighted(resolvedSeasonId.id)
        }

        val episodes = if (showAllEpisodes) {
            // Collects the episodes of every season in order into one list, so an episode appears
            // both here and in its own season.
            val allEpisodes = data.seasons
                .flatMap { it.episodes }
                .toPersistentList()

            val allEpisodesWrapper = Season(
                UiText.StringResource(R.string.all_episodes_pill),
                allEpisodes,
                SeasonId(SeasonId.ALL_EPISODES_SEASON_KEY),
                null,
                null,
                persistentListOf(),
                true
            )

            // The wrapper goes first, so the selected season for mapToUiModels is at the front of
            // the list.
            persistentListOf(allEpisodesWrapper).addAll(data.seasons)
        } else {
            data.seasons
        }

        val session = profileProvider.session.isLoggedIn
        // The selected season id, the current episode's prfId and the login flag decide how each
        // season's UI model is marked.
        val items = episodes.mapToUiModels(resolvedSeasonId.id, currentEpisode.prfId, session)

        val currentDownloadItem = getSeriesDownloadItem(resolvedSeasonId)
        val nextSeason = getSeasonNavigation(resolvedSeasonId)

        val description = data.subtitle ?: ""
        val header = ContentTopUiModel(data.title, description, data.shareLink, data.logoImage, currentEpisode, null)
        val scrollToIndex = if (user) {
            null
        } else {
            // Requires exactly one selected item, because first throws if none is selected. If the
            // first watched episode is at index 3, the result is 3. If it is at index 0 or none is
            // watched (-1), the result falls back to 1.
            items.first { it.isSelected }.episodes.indexOfFirst { it is SeasonItem.EpisodeItem && it.isWatched() }
                .takeIf { it >= 1 } ?: 1
        }

        // Focus moves to the episode list only on the first load, and only when the episode asks
        // for it or a highlighted episode id was given.
        if (!user && (currentEpisode.scrollToEpisodeList || highlighted)) {
            pageAction = FocusState.Bottom
        }

        // The top-level episodes list stays empty because the episodes travel inside items.
        return ContentState.SuccessState(
            data.id,
            data.title,
            data.seriesType,
            items,
            header,
            scrollToIndex,
            resolvedSeasonId,
            moodImage = nextSeason,
            trailer = currentDownloadItem,
            episodes = persistentListOf(),
            navigationItems = seasons
        )
    }

    /**
     * Maps each UI event to a single action. Many events are ignored on purpose here.
     */
    fun handleEvent(event: SeriesUiEvent) {
        when (event) {
            is SeriesUiEvent.OnNavigate -> viewModelScope.launch {
                // send suspends until the request is taken, so it runs in a viewModelScope
                // coroutine.
                seasonRequests.send(event.navigationModel)
            }

            SeriesUiEvent.OnBottomSheetDismissed -> hideLoading()

            is SeriesUiEvent.OnStandardSeasonSelected -> viewModelScope.launch { onStandardSeasonPickerChanged(event.selectedSeasonId) }

            is SeriesUiEvent.OnEpisodeClick -> {
                // The season picker is switched to the clicked episode's season before its
                // navigation request is sent.
                onSeasonPickerChanged(event.episode.seasonId)
                val item = event.episode.episode
                // The player navigation is used when the episode supports it; otherwise the
                // episode's normal navigation model is sent.
                val request = if (item is EpisodeItem.HasPlayerNavigation) item.playerNavigationModel else item.navigationModel
                viewModelScope.launch {
                    seasonRequests.send(request)
                }
            }

            SeriesUiEvent.OnFavoriteClick -> toggleFavorite()

            SeriesUiEvent.OnInitialScrollCompleted -> onInitialScrollCompleted()

            is SeriesUiEvent.OnShowSeasonOverlay -> standardPickerSelection.value =
                SeasonOverlay(
                    seriesData?.title ?: "",
                    event.navigationSection,
                    event.navigationSection.children,
                    true
                )

            is SeriesUiEvent.OnLoadMore -> viewModelScope.launch { loadMoreEpisodes(event.loadMoreLink) }

            SeriesUiEvent.OnDismissLoginSheet -> hideLoading()

            // Setting this to null closes the overlay that OnShowSeasonOverlay opened.
            SeriesUiEvent.OnOverlayDismissed -> standardPickerSelection.value = null

            is SeriesUiEvent.OnPrimaryActionClicked -> {
                onPrimaryAction(event.primaryAction)
                viewModelScope.launch { seasonRequests.send(event.primaryAction.playerNavigationModel) }
            }

            is SeriesUiEvent.OnLoadSelrilix, is SeriesUiEvent.OnRecommendationClick, is SeriesUiEvent.OnRecommendationImpression,
            is SeriesUiEvent.OnEpisodePlayClicked, is SeriesUiEvent.OnEpisodeDescriptionClicked, is SeriesUiEvent.OnScrollStateChanged,
            is SeriesUiEvent.OnToastRequested, SeriesUiEvent.OnNavigateUpClicked, SeriesUiEvent.OnAddChildProfileClicked,
            SeriesUiEvent.OnLoginClicked -> Unit
            // The phone has no episode sheet of its own: its episodes open their programme pages.
            SeriesUiEvent.OnEpisodeSheetPlayClicked -> Unit
            is SeriesUiEvent.OnSequentialSeasonSelected -> onSeasonPickerChanged(event.selectedSeasonId)
            SeriesUiEvent.OnShare -> {
                // Sharing does nothing unless the page has loaded and the header has a share link.
                val current = seriesUiModel.value as? ContentState.SuccessState
                if (current != null) {
                    current.contentTop.shareLink?.let {
                        eventFlow.trySend(Pair(current.title, it))
                    }
                }
            }

            SeriesUiEvent.OnLoadAllNavigationItems -> fetchAllNavigationItems()
            is SeriesUiEvent.OnImpression -> analyticsTracker.trackImpression(event.snowplowData, viewModelScope)
            // Starts loading the series again.
            SeriesUiEvent.OnRetryClicked -> getSeries()
        }
    }
}
