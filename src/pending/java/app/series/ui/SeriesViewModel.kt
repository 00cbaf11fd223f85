package app.series.ui

import androidx.lifecycle.viewModelScope
import episodes.EpisodeTarget
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.core.common.navigation.model.SeriesDestination
import no.renrolor.tv.library.mycontent.FavoriteRepository
import no.renrolor.tv.library.mycontent.MyContentState
import picker.PickerState
import profile.ProfileProvider
import profile.ProfileType
import profile.toProfileType
import library.series.data.SeriesRepository
import seasons.SeasonIds
import seasonselection.findSeason
import seriesbase.BaseSeriesViewModel
import seriesbase.PageAction
import seriesbase.SeriesEvent
import seriesbase.SeriesUiState
import seriesdata.EpisodeGroup
import season.model.SeasonItem
import app.series2.Series
import seriesheader.EpisodeContext
import seriesheader.SeriesHeader
import serieslist.SectionItem
import seriesmapping.buildSections
import seriesmapping.selectSeason
import app.analytics.SnowplowTracker
import app.ui.text.UiText

class SeriesViewModel(
    val navigation: SeriesDestination,
    val profileProvider: ProfileProvider,
    seriesRepository: SeriesRepository,
    snowplowTracker: SnowplowTracker,
    favoriteRepository: FavoriteRepository
) : BaseSeriesViewModel(
    navigation,
    seriesRepository,
    profileProvider,
    snowplowTracker,
    Dispatchers.IO,
    favoriteRepository
) {

    /**
     * A rendezvous channel: trySend fails and drops the share when no collector is currently
     * suspended on receive, rather than queuing it.
     */
    val eventFlow = Channel<Pair<String, TemplatedLinkDto>>()
    /**
     * receiveAsFlow hands each value to only one collector, so a share request is consumed once.
     */
    val state = eventFlow.receiveAsFlow()

    override suspend fun loadSequentialState(
        data: Series,
        currentEpisode: EpisodeContext
    ): SeriesUiState.Content {
        // True only when a Content state was already shown, so the initial scroll index and scroll
        // action apply just on the first load, not on refreshes.
        val user = seriesState.value is SeriesUiState.Content

        val highlighted = navigation.highlightedEpisodeId != null

        // Children up to nine years old get an extra "all episodes" season
        val showAllEpisodes = when (val profileType = profileProvider.session.toProfileType()) {
            is ProfileType.Adult -> false
            is ProfileType.Child -> {
                val age = profileType.age
                // A child profile with no known age does not get the extra season; nine itself
                // still qualifies.
                age != null && age <= 9
            }
            null -> false
        }

        // With the "all episodes" season shown, it is always the selected one, ignoring
        // currentSeasonId.
        val resolvedSeasonId = if (showAllEpisodes) {
            SeasonIds.ALL_EPISODES_SEASON_KEY
        } else {
            data.findSeason(currentSeasonId).id
        }

        val seasons = if (showAllEpisodes) {
            // Put the "all episodes" season first
            val allEpisodesPill = SeasonItem.Season(
                UiText.Resource(R.string.all_episodes_pill),
                SeasonIds.ALL_EPISODES_SEASON_KEY
            )
            // The real seasons follow unchanged, so index 0 is always the combined season in this
            // mode.
            persistentListOf(allEpisodesPill).addAll(data.seasons)
        } else {
            selectSeason(resolvedSeasonId, data.seasons)
        }

        val episodes = if (showAllEpisodes) {
            // The combined group keeps the original group order and repeats every episode; the
            // real groups are still appended after it, so each episode appears twice in the list.
            val allEpisodes = data.episodeGroups
                .flatMap { it.episodes }
                .toPersistentList()

            val allEpisodesWrapper = EpisodeGroup(
                UiText.Resource(R.string.all_episodes_pill),
                allEpisodes,
                SeasonIds.ALL_EPISODES_SEASON_KEY,
                null,
                null,
                persistentListOf(),
                true
            )

            persistentListOf(allEpisodesWrapper).addAll(data.episodeGroups)
        } else {
            data.episodeGroups
        }

        val session = myContentState.value is MyContentState.LoggedIn
        // Sections are built from the same season key as the pills, so the selected section
        // matches the selected pill.
        val items = buildSections(currentEpisode.playback().episode.id, resolvedSeasonId, session, episodes)

        val currentDownloadItem = getSeasonDownloadItem(resolvedSeasonId)
        val nextSeason = getSeasonNavigation(resolvedSeasonId)

        // A missing description becomes an empty string so the header always gets a non-null
        // value.
        val description = data.description ?: ""
        val header = SeriesHeader(data.title, description, data.shareLink, data.images, currentEpisode, null)
        val scrollToIndex = if (user) {
            null
        } else {
            // With no section selected, first() throws; when no current episode exists (index -1)
            // or it is the very first entry (index 0), the scroll target falls back to 1.
            items.first { it.selected }.entries.indexOfFirst { it is SectionItem.Episode && it.isCurrent() }
                .takeIf { it >= 1 } ?: 1
        }

        // Auto-scroll is requested only on first load, and only when there is an episode in
        // progress or a highlighted episode to bring into view.
        if (!user && (currentEpisode.isInProgress() || highlighted)) {
            setPageAction(PageAction.ScrollToEpisode)
        }

        return SeriesUiState.Content(
            data.id,
            data.title,
            data.type,
            items,
            header,
            scrollToIndex,
            resolvedSeasonId,
            nextSeason,
            currentDownloadItem,
            persistentListOf(),
            seasons
        )
    }

    fun handleEvent(event: SeriesEvent) {
        when (event) {
            is SeriesEvent.Navigate -> viewModelScope.launch {
                seasonRequests.send(event.route)
            }

            // Close and Dismiss both only hide loading.
            SeriesEvent.Close -> hideLoading()

            is SeriesEvent.SeasonSelected -> {
                updateSelectedSeason(event.season.id)
                viewModelScope.launch { seasonRequests.send(event.season.target.route()) }
            }

            is SeriesEvent.EpisodeClicked -> {
                // The episode's own season becomes selected before navigating, so returning shows
                // that season.
                updateSelectedSeason(event.episode.seasonId)
                val item = event.episode.target
                // Playable targets open playback directly; any other target goes to its route.
                val request = if (item is EpisodeTarget.Playable) item.playbackRoute() else item.route()
                viewModelScope.launch {
                    seasonRequests.send(request)
                }
            }

            SeriesEvent.FavoriteClicked -> toggleFavorite()

            SeriesEvent.InitialScrollCompleted -> onInitialScrollCompleted()

            is SeriesEvent.PickerOpened -> standardPickerSelection.value =
                PickerState(
                    seriesData?.title ?: "",
                    event.season,
                    event.season.description,
                    true
                )

            is SeriesEvent.LinkClicked -> viewModelScope.launch { openLink(event.link) }

            SeriesEvent.Dismiss -> hideLoading()

            SeriesEvent.Shown -> Unit
            is SeriesEvent.PickerClosed -> standardPickerSelection.value = null

            is SeriesEvent.PrimaryActionClicked -> {
                onPrimaryAction(event.action)
                viewModelScope.launch { seasonRequests.send(event.action.route) }
            }

            is SeriesEvent.MoreClicked, is SeriesEvent.DeleteClicked, is SeriesEvent.MenuOpened,
            is SeriesEvent.DownloadClicked, is SeriesEvent.ItemFocused -> Unit
            is SeriesEvent.SeasonPickerChanged -> onSeasonPickerChanged(event.value)
            is SeriesEvent.ShareClicked -> {
                // Sharing only works once content is loaded and the header has a share link;
                // otherwise the click is ignored.
                val current = seriesUiModel.value as? SeriesUiState.Content
                if (current != null) {
                    current.header.shareLink?.let {
                        eventFlow.trySend(Pair(current.title, it))
                    }
                }
            }

            is SeriesEvent.TabSelected -> viewModelScope.launch { selectTab(event.tabId) }
            is SeriesEvent.ActionShown -> Unit

            is SeriesEvent.ItemShown -> Unit
            SeriesEvent.Hidden -> Unit
            is SeriesEvent.FetchNavigationItems -> fetchAllNavigationItems()
            is SeriesEvent.Track -> analyticsTracker.track(event.plug, viewModelScope)
            is SeriesEvent.Retry -> retry()
        }
    }
}
