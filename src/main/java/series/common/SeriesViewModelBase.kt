/*
 * Holds the state of a series page and the actions that change it, for series view models that
 * supply their own state for sequential series. Collecting seriesUiModel starts getSeries, which
 * loads the series page and then the series, stores the series in seriesData and publishes a state
 * built for its type; failures become Gone, Unsafe or error states. Later actions read the current
 * SuccessState from seriesState. When it is not a success they report a non-fatal and stop;
 * otherwise they publish a changed copy. User messages go out through navigationFlow, and the
 * picker overlay lives in standardPickerSelection.
 */
package series.common

import analytics.impressions.AnalyticsTracker
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import app.common.PlayableItem
import app.common.launchInLifecycle
import app.common.launchWithErrorHandling
import app.error.ui.ErrorUiModel
import no.renrolor.tv.library.series.domain.exception.TelroVexException
import no.renrolor.tv.library.series.domain.exception.UnsafeContentException
import app.episode.item.ContentTopMoodImage
import app.episode.item.ContentTopUiModel
import app.episode.item.EpisodeListItem
import app.mycontent.favorites.FavoriteContext
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import app.profile.data.isLoggedIn
import app.series2.SeasonNode
import app.series2.Series
import app.ui.text.UiText
import epg.ProgramId
import epg.SeasonId
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.launch
import library.series.data.SeriesRepository
import logging.reportNonFatal
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel
import no.renrolor.tv.library.mycontent.FavoriteRepository
import no.renrolor.tv.library.mycontent.FavoriteState
import no.renrolor.tv.library.mycontent.FavoriteViewModel
import no.renrolor.tv.library.series.data.network.model.series.common.SeriesType
import series.R
import app.ui.episodes.containsEpisode
import series.mapping.containsSeason
import app.ui.episodes.setHighlighted
import app.ui.episodes.toEpisodeItems
import app.ui.episodes.mapToUiModels
import season.model.SeasonItem
import season.model.SeasonUiModel
import cg.SeasonOverlay
import tracking.addEntity
import app.analytics.SnowplowTracker
import snowplow.types.SnowplowClickEvent
import snowplow.types.SnowplowEvent
import snowplow.types.SnowplowPlug
import kotlin.time.Duration.Companion.seconds

/**
 * Subclasses provide loadSequentialState. Favorite handling comes from FavoriteViewModel, and
 * getSeries refreshes it with the series title and the active profile's favorite link.
 */
internal abstract class SeriesViewModelBase(
    val navigationArgs: SeriesNavigationModel,
    val seriesRepository: SeriesRepository,
    val profileProvider: ProfileStore,
    val snowplowTracker: SnowplowTracker,
    val dispatcher: CoroutineDispatcher,
    favoriteRepository: FavoriteRepository,
) : FavoriteViewModel(favoriteRepository, dispatcher, FavoriteContext.SERIES_PAGE) {

    /**
     * Each field keeps the last launched job so that a new request cancels the one still running,
     * and only the latest load or fetch can write to seriesState.
     */
    private var navigationJob: Job? = null
    private var seriesJob: Job? = null
    /**
     * Set by getSeries before the state is built. getSeasonNavigation and getSeriesDownloadItem
     * return null while it is still unset.
     */
    protected var seriesData: Series? = null

    /**
     * Starts as LoadingState and is the one place the page state is written. Collectors read it
     * through seriesUiModel.
     */
    val seriesState = MutableStateFlow<ContentState>(ContentState.LoadingState)
    val analyticsTracker = AnalyticsTracker(snowplowTracker, null)

    /**
     * Builds the page state for SeriesType.SEQUENTIAL series. getSeries calls it with the series
     * and series page it has just loaded.
     */
    abstract suspend fun loadSequentialState(
        series: Series,
        episode: EpisodeListItem,
    ): ContentState.SuccessState

    /**
     * Builds the state for news and standard series. It picks the season, adds that season when it
     * is loaded separately, highlights it in the navigation, and sets the first focus and scroll
     * hints on the first load.
     */
    private suspend fun loadSeriesState(
        series: Series,
        episode: EpisodeListItem,
    ): ContentState.SuccessState {
        // False on refreshes, so the focus index, the scroll to the list and the navigation season
        // argument only apply to the first successful state.
        val isInitialLoad = seriesState.value !is ContentState.SuccessState
        val hasProgramArgument = navigationArgs.highlightedEpisodeId != null
        val programId = currentSeasonId ?: episode.prfId?.let(::ProgramId)

        // Season of the current program, then of the page episode, then the navigation argument
        val selectedSeasonId = programId?.let { resolveSeasonId(series, it, episode) }
            ?: episode.prfId?.let(::ProgramId)?.let { resolveSeasonId(series, it, episode) }
            ?: navigationArgs.seasonId?.takeIf { isInitialLoad }
            ?: SeasonId(SeasonId.ALL_EPISODES_SEASON_KEY)

        // The all-episodes key keeps the series' own seasons. Any other season is loaded and put
        // first. If that load returns null, the series' seasons are used alone.
        val seasons = if (selectedSeasonId.id == SeasonId.ALL_EPISODES_SEASON_KEY) {
            series.seasons
        } else {
            val season = seriesRepository.loadSeason(selectedSeasonId.id, series.id.id, programId?.id.orEmpty())
            if (season != null) persistentListOf(season).addAll(series.seasons) else series.seasons
        }

        val isLoggedIn = profileProvider.session.isLoggedIn
        val seasonUiModels = seasons.mapToUiModels(selectedSeasonId.id, episode.prfId, isLoggedIn)

        // Navigation
        val navigationLinks = if (series.navigationSections.containsSeason(selectedSeasonId)) {
            series.navigationSections
        } else {
            // Fetching is needed only when the series' sections lack the selected season. A null
            // answer throws, which ends this load as a failure.
            requireNotNull(seriesRepository.loadNavigation(series.id.id))
        }
        val navigationItems = navigationLinks.setHighlighted(selectedSeasonId.id)
        val moodImage = getSeasonNavigation(selectedSeasonId)

        // Focus goes to the first watched episode item of the selected season, never below index
        // 1. With nothing watched, indexOfFirst gives -1 and the result is 1. A watched episode at
        // index 4 gives 4.
        val initiallyFocusedEpisode = if (isInitialLoad) {
            val index = seasonUiModels.first { it.isSelected }.episodes
                .indexOfFirst { it is SeasonItem.EpisodeItem && it.isWatched() }
            index.coerceAtLeast(1)
        } else {
            null
        }

        // pageAction is Compose state, so setting it here makes the screen start at the episode
        // list when the page asks for that or navigation passed a program.
        if (isInitialLoad && (episode.scrollToEpisodeList || hasProgramArgument)) {
            pageAction = FocusState.Bottom
        }

        val contentTop = ContentTopUiModel(
            series.title,
            series.subtitle ?: "",
            series.shareLink,
            series.logoImage,
            episode,
            null,
        )

        val selectedSeason = seasonUiModels.first { it.isSelected }
        val result = ContentState.SuccessState(
            userFriendlySeriesId = series.id,
            title = series.title,
            seriesType = series.seriesType,
            seasons = seasonUiModels,
            contentTop = contentTop,
            initiallyFocusedEpisode = initiallyFocusedEpisode,
            selectedSeasonId = selectedSeasonId,
            trailer = null,
            moodImage = moodImage,
            episodes = selectedSeason.episodes,
            navigationItems = navigationItems,
        )
        return result
    }

    /**
     * onSubscription runs each time sharing starts, so the page loads when first collected. It
     * loads again only after the flow has had no collector for more than five seconds; a shorter
     * gap keeps the running flow and its state.
     */
    val seriesUiModel: StateFlow<ContentState> = seriesState
        .onSubscription { getSeries() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds), ContentState.LoadingState)

    /**
     * A Channel with default capacity is a rendezvous: send suspends until a collector receives.
     * receiveAsFlow hands each value to just one collector.
     */
    protected val seasonRequests = Channel<Any>()
    val seasonFlow = seasonRequests.receiveAsFlow()

    /**
     * Carries user-facing messages such as load errors, and its senders wait until the screen
     * collects them.
     */
    private val navigationRequests = Channel<UiText>()
    val navigationFlow = navigationRequests.receiveAsFlow().flowOn(dispatcher)

    /**
     * Starts as the program passed in navigation. getSeries replaces it with the page episode's
     * program on refreshes, or when nothing was passed. It picks the season and is sent with
     * series and season loads.
     */
    var currentSeasonId: ProgramId? = navigationArgs.highlightedEpisodeId

    /**
     * Turns a loaded season's trailer into an on-demand playable marked as a trailer. Returns null
     * when no series is loaded, the season is not in it, or it has no trailer.
     */
    fun getSeriesDownloadItem(seasonId: SeasonId): PlayableItem? {
        val data = this@SeriesViewModelBase.seriesData
        if (data == null) {
            return null
        }

        val season = data.seasons.find { it.seasonId == seasonId } ?: return null
        val seasonTrailer = season.trailerUrl ?: return null

        val collection = PlayableItem(
            id = seasonTrailer.name,
            link = SimpleLinkDto(seasonTrailer.href),
            streamType = StreamType.ONDEMAND,
            isTrailer = true,
        )

        return collection
    }

    /**
     * Holds the standard season picker overlay, where null means none is shown. The standard
     * picker handler clears it on every path.
     */
    val standardPickerSelection: MutableStateFlow<SeasonOverlay?> = MutableStateFlow(null)

    val standardPickerState: StateFlow<SeasonOverlay?> = standardPickerSelection.asStateFlow()

    /**
     * Replaces the navigation with the full list from the repository and keeps the current season
     * highlighted. It then refills the open picker overlay with the full children of its parent.
     */
    fun fetchAllNavigationItems() {
        val episodeState = seriesState.value as? ContentState.SuccessState
        if (episodeState == null) {
            reportNonFatal(
                message = "Trying to fetch all navigation items without series state being 'Success'",
            )
            return
        }

        navigationJob?.cancel()
        // The first lambda given here calls getSeries, which reloads the whole page.
        navigationJob = viewModelScope.launchWithErrorHandling({ getSeries() }, dispatcher) {
            val series = requireNotNull(seriesRepository.loadNavigation(episodeState.userFriendlySeriesId.id))

            var selectedSeasonId = episodeState.selectedSeasonId

            val selectedSeason = episodeState.navigationItems.firstOrNull { navigationLink ->
                navigationLink.seasonId == selectedSeasonId
            }

            if (selectedSeason != null) {
                // A season with children is represented by its selected child
                val resolvedSeasonId = if (selectedSeason.children.isNotEmpty()) {
                    selectedSeason.children
                        .filterIsInstance<SeasonNode.Season>()
                        .find { navigationLink -> navigationLink.isSelected }
                        ?.seasonId
                } else {
                    selectedSeason.seasonId
                }

                // When the selected parent has no selected Season child, the stored selected id
                // stays.
                if (resolvedSeasonId != null) {
                    selectedSeasonId = resolvedSeasonId
                }
            }

            val seriesNavigationItems = series.setHighlighted(selectedSeasonId.id)
            // The full navigation is published before the overlay step, so it stays on the page
            // even if that step throws.
            seriesState.value = episodeState.copy(
                navigationItems = seriesNavigationItems,
            )

            // Requires an open overlay whose parent is in the full navigation. Either one missing
            // throws inside the launched job.
            val standardPickerOverlayState = requireNotNull(standardPickerSelection.value)
            val standardPickerParent = standardPickerOverlayState.parentItem
            val standardPickerChildren = requireNotNull(
                seriesNavigationItems
                    .find { navigationItem -> navigationItem.seasonId == standardPickerParent.seasonId }
                    ?.children
            )

            // Only the sections change; the title, parent and visibility are carried over.
            standardPickerSelection.value = SeasonOverlay(
                title = standardPickerOverlayState.title,
                parentItem = standardPickerParent,
                navigationSections = standardPickerChildren,
                show = standardPickerOverlayState.show,
            )
        }
    }

    /**
     * Picks the portrait and landscape images for the page top. A season id that is not in the
     * series gives no season images, so only series images are used.
     */
    fun getSeasonNavigation(highlightedSeason: SeasonId): ContentTopMoodImage? {
        val data = seriesData ?: return null
        val selectedSeason = data.seasons.find { it.seasonId == highlightedSeason }

        val seasonLogos = selectedSeason?.backdropImages ?: persistentListOf()
        val seriesLogos = data.squareImage
        // The background uses the square images first, then the season images, backdrops and
        // series images. For example, if the series has no square images and the season has two,
        // the background uses those two.
        val unifiedLogos = seriesLogos.ifEmpty { seasonLogos }.ifEmpty { data.backdropImage }
        val backgroundLogo = unifiedLogos.ifEmpty { data.seriesImage }
        // The episode image prefers the season images over the square images, then backdrops and
        // series images.
        val episodeLogo = seasonLogos.ifEmpty { data.backdropImage }.ifEmpty { data.seriesImage }

        return ContentTopMoodImage(
            portraitImage = backgroundLogo.toImmutableList(),
            landscapeImage = episodeLogo.toImmutableList(),
        )
    }

    /**
     * Resolves the season of a program: from the loaded seasons, from the page episode when it is
     * the same program, or else from the repository
     */
    private suspend fun resolveSeasonId(
        series: Series,
        programId: ProgramId,
        episode: EpisodeListItem,
    ): SeasonId? {
        val seasonFromSeries = series.seasons.find { season ->
            season.containsEpisode(programId.id)
        }

        if (seasonFromSeries != null) {
            return seasonFromSeries.seasonId
        }

        // The page episode only vouches for its own program. Its season is used only when its
        // prfId equals the program asked for.
        val episodeSeasonId = episode.seasonId?.takeIf { episode.prfId == programId.id }?.let(::SeasonId)
        if (episodeSeasonId != null) {
            return episodeSeasonId
        }

        // The repository is the last resort. A null answer leaves the season unresolved, and
        // loadSeriesState falls back to the next candidate.
        return seriesRepository.fetchLinkText(programId.id)?.let(::SeasonId)
    }

    /**
     * Loads the series page for the navigation series, then the series, and publishes the state
     * for its type. A new call cancels the load still running.
     */
    fun getSeries() {
        seriesJob?.cancel()
        seriesJob = viewModelScope.launchWithErrorHandling(::getSeries, dispatcher) {
            val currentEpisodeState = seriesState.value
            // A refresh of a successful page keeps the old content visible until the new state is
            // ready. Any other state, including errors, goes back to loading.
            if (currentEpisodeState !is ContentState.SuccessState) {
                seriesState.value = ContentState.LoadingState
            }

            // Because of the step above, this is true exactly when the previous state was not a
            // success.
            val isInitialScreen = seriesState.value is ContentState.LoadingState
            val userFriendlySeriesId = navigationArgs.seriesId

            val seasonIdArgument = navigationArgs.seasonId
            val selectedSeasonId = if (isInitialScreen) {
                seasonIdArgument
            } else {
                null
            }

            // Only the first load sends the navigation season argument; refreshes load the page
            // without a season.
            val episode = seriesRepository.loadSeriesPage(userFriendlySeriesId.id, selectedSeasonId?.id)
            // On the first load a program passed in navigation is kept. Otherwise the page
            // episode's program replaces it, which can be null.
            if (!isInitialScreen || currentSeasonId == null) {
                currentSeasonId = episode.prfId?.let(::ProgramId)
            }

            val series = seriesRepository.loadSeries(userFriendlySeriesId.id, currentSeasonId?.id.orEmpty())
            this@SeriesViewModelBase.seriesData = series

            val activeProfile = profileProvider.session.activeProfile

            // With no active profile or profile id, the favorite link is null.
            val favoriteLink = activeProfile?.profileId
                ?.let { series.favoriteLink.toLinkWithUserId(it) }
            refreshFavorite(series.title, favoriteLink)

            // NEWS and STANDARD share the builder above; SEQUENTIAL is built by the subclass.
            seriesState.value = when (series.seriesType) {
                SeriesType.NEWS,
                SeriesType.STANDARD,
                -> loadSeriesState(series, episode)
                SeriesType.SEQUENTIAL -> loadSequentialState(series, episode)
            }
        }
    }

    /**
     * A failed series load as the page shows it: a gone series its unavailable page, one unsafe for
     * the profile its toast and the way back, any other failure the error view with its retry.
     */
    private fun getSeries(throwable: Throwable) {
        seriesState.value = when (throwable) {
            is TelroVexException -> ContentState.Gone(throwable.unavailableContent)
            is UnsafeContentException -> ContentState.Unsafe(throwable.toastMessage)
            else -> ContentState.ErrorState(
                ErrorUiModel(errorTitle = "Kunne ikke laste serien", errorMessage = "Trykk for å prøve på nytt", animationClip = R.raw.error_animation),
            )
        }
    }

    /**
     * Clears initiallyFocusedEpisode once the screen has scrolled, so the focus hint is applied
     * only once.
     */
    fun onInitialScrollCompleted() {
        val currentState = seriesState.value as? ContentState.SuccessState
        if (currentState == null) {
            reportNonFatal(
                message = "Initial scroll completed without series state being 'Success'",
            )
            return
        }

        seriesState.value = currentState.copy(
            initiallyFocusedEpisode = null
        )
    }

    /**
     * Appends the next page of episodes to the all-episodes season and copies the other seasons
     * unchanged. When the repository returns null, a message is sent and the state stays as it
     * was.
     */
    suspend fun loadMoreEpisodes(dto: SimpleLinkDto) {
        val episodeState = this@SeriesViewModelBase.seriesState.value as? ContentState.SuccessState
        if (episodeState == null) {
            reportNonFatal(
                message = "Attempted to load more episodes without series state being 'Success'",
            )
            return
        }
        val userFriendlySeriesId = episodeState.userFriendlySeriesId

        val loadedSeries = seriesRepository.loadMore(dto, userFriendlySeriesId.id)
        if (loadedSeries == null) {
            // Suspends until the screen collects the message.
            navigationRequests.send(UiText.StringResource(R.string.cant_load_more_episodes_error_message))
            return
        }

        // Rebuilds the season list in its original order.
        val updatedSeasonBuilder = persistentListOf<SeasonUiModel>().builder()
        for (season in episodeState.seasons) {
            if (season.seasonId.id == SeasonId.ALL_EPISODES_SEASON_KEY) {
                // Replace the load-more entry with the newly loaded episodes
                val episodes = season.episodes
                    .filterNot { episode -> episode is SeasonItem.LoadMore }
                    .toMutableList()
                // Compares the season key of the last kept item with the season of the first new
                // episode. If the list ends in season 2 and the new page starts in season 3, the
                // new items start a new group.
                val startsNewGroup = episodes.last().seasonKey() != loadedSeries.episodes.first().seasonId
                val isLoggedIn = profileProvider.session.isLoggedIn
                val imageUrl = episodeState.contentTop.primaryAction.prfId
                episodes.addAll(
                    loadedSeries.episodes.toEpisodeItems(loadedSeries.loadMoreLink, isLoggedIn, imageUrl, startsNewGroup)
                )
                updatedSeasonBuilder.add(season.copy(episodes = episodes.toPersistentList()))
            } else {
                updatedSeasonBuilder.add(season)
            }
        }
        val updatedSeason = updatedSeasonBuilder.build()
        // The shown episodes follow the selected season, so they change only when the all-episodes
        // season is the selected one.
        val selectedSeason = updatedSeason.first { season -> season.isSelected }

        this@SeriesViewModelBase.seriesState.value = episodeState.copy(
            seasons = updatedSeason,
            episodes = selectedSeason.episodes,
        )
    }

    var pageAction: FocusState by mutableStateOf(FocusState.NotInitialized)

    /**
     * Counts a click for impressions, then sends a self-describing click event with the episode's
     * snowplowPlug as its entity.
     */
    fun onPrimaryAction(primaryAction: EpisodeListItem) {
        analyticsTracker.track(AnalyticsTracker.AnalyticsAction.Click)
        val describing = SnowplowClickEvent().toSelfDescribing()
        describing.addEntity(primaryAction.snowplowPlug)
        snowplowTracker.track(describing)
    }

    /**
     * Sends the impressions still pending as cancelled; called when the series screen leaves
     * composition, as the film screen does on disposal.
     */
    fun trackCurrentEpisodeCancelled() {
        analyticsTracker.track(AnalyticsTracker.AnalyticsAction.Cancelled)
    }

    /**
     * Same tracking as onPrimaryAction, with the given plug as the entity.
     */
    fun onActionClick(v: SnowplowPlug) {
        analyticsTracker.track(AnalyticsTracker.AnalyticsAction.Click)
        val describing = SnowplowClickEvent().toSelfDescribing()
        describing.addEntity(v)
        snowplowTracker.track(describing)
    }

    /**
     * Switches season for sequential series. Only the highlight, mood image and trailer change;
     * seasons and shown episodes stay as they are.
     */
    fun onSeasonPickerChanged(seasonId: SeasonId) {
        val episodeState = this@SeriesViewModelBase.seriesState.value as? ContentState.SuccessState
        if (episodeState == null) {
            reportNonFatal(
                message = "Sequential season changed from picker without series state being 'Success'",
            )
            return
        }

        val newNavigationItems = episodeState.navigationItems.setHighlighted(seasonId.id)
        val newMoodImage = getSeasonNavigation(seasonId)

        this@SeriesViewModelBase.seriesState.value = episodeState.copy(
            initiallyFocusedEpisode = null,
            selectedSeasonId = seasonId,
            trailer = getSeriesDownloadItem(seasonId),
            moodImage = newMoodImage,
            navigationItems = newNavigationItems,
        )
    }

    /**
     * Switches season for standard series. The all-episodes season or a season already in the list
     * is selected directly. Any other season shows a loading placeholder and is then loaded and
     * added. If that load fails, the page returns to all episodes with an error message.
     */
    suspend fun onStandardSeasonPickerChanged(selection: SeasonId) {
        val episodeState = this@SeriesViewModelBase.seriesState.value as? ContentState.SuccessState
        if (episodeState == null) {
            reportNonFatal(
                message = "Standard season changed from picker without series state being 'Success'",
            )
            standardPickerSelection.value = null
            return
        }
        var selectedSeasonId = selection

        var seasons = episodeState.seasons
        if (selection.id == SeasonId.ALL_EPISODES_SEASON_KEY) {
            standardPickerSelection.value = null
        } else if (seasons.any { season -> season.seasonId == selectedSeasonId }) {
            standardPickerSelection.value = null
        } else {
            // Show a placeholder until the season is loaded
            val placeholderEpisodes = persistentListOf<SeasonItem>(SeasonItem.Loading(selection))
            val loadingNavigationItems = episodeState.navigationItems.setHighlighted(selection.id)
            val loadingSelection = loadingNavigationItems.first { navigationItem -> navigationItem.isSelected }
            // Published before the suspending load, so the choice shows at once with a loading
            // item. The overlay is closed as well.
            this@SeriesViewModelBase.seriesState.value = episodeState.copy(
                selectedSeasonId = loadingSelection.seasonId,
                episodes = placeholderEpisodes,
                navigationItems = loadingNavigationItems,
            )
            standardPickerSelection.value = null

            val loadedSeason = seriesRepository.loadSeason(selection.id, episodeState.userFriendlySeriesId.id, currentSeasonId?.id.orEmpty())
            if (loadedSeason != null) {
                val seasonsBuilder = persistentListOf<SeasonUiModel>().builder()
                seasonsBuilder.addAll(episodeState.seasons)
                val isLoggedIn = profileProvider.session.isLoggedIn
                val imageUrl = episodeState.contentTop.primaryAction.prfId
                val episodes = loadedSeason.episodes.toEpisodeItems(
                    loadedSeason.loadMoreUrl,
                    isLoggedIn,
                    imageUrl,
                    true,
                )
                // The loaded season is added at the end of the existing seasons.
                seasonsBuilder.add(
                    SeasonUiModel(
                        loadedSeason.seasonId,
                        loadedSeason.title,
                        true,
                        episodes,
                        loadedSeason.hasAvailableEpisodes,
                        persistentListOf(),
                    )
                )
                seasons = seasonsBuilder.build()
            } else {
                // Sent in its own coroutine because send waits for a collector, and the fallback
                // state below must not wait for it.
                viewModelScope.launch {
                    navigationRequests.send(UiText.StringResource(R.string.season_load_error_message))
                }
                // Falling back keeps the seasons as they were before the placeholder and selects
                // all episodes.
                selectedSeasonId = SeasonId(SeasonId.ALL_EPISODES_SEASON_KEY)
                seasons = episodeState.seasons
            }
        }

        // Relies on the list holding the selected id: either the season picked directly, the one
        // just added, or the all-episodes fallback.
        val selectedSeason = seasons.first { season -> season.seasonId == selectedSeasonId }
        // Built from the navigation read at the start. The stored selectedSeasonId is the id of
        // the item that setHighlighted marks as selected, not necessarily the picked id.
        val navigationItems = episodeState.navigationItems.setHighlighted(selectedSeasonId.id)
        val selectedNavigationItem = navigationItems.first { navigationItem -> navigationItem.isSelected }
        this@SeriesViewModelBase.seriesState.value = episodeState.copy(
            seasons = seasons,
            initiallyFocusedEpisode = null,
            selectedSeasonId = selectedNavigationItem.seasonId,
            episodes = selectedSeason.episodes,
            navigationItems = navigationItems,
        )
    }
}
