/*
 * Drives the TV series page. loadSequentialState overrides SeriesViewModelBase and builds a
 * SuccessState from a Series. It flattens the season sections into one episode list, in which
 * addLoginPitch may insert a pitch item near the last watched episode. onEvent maps page events
 * onto base-class actions, navigation requests sent on seasonRequests, and the episode sheet
 * state. An episode click sets sheetEpisode and episodeDetailsState together, and play or dismiss
 * clears both together.
 */
package series.tv

import app.series2.Series
import app.profile.data.ProfileStore
import app.profile.data.isChild
import app.profile.data.isLoggedIn
import app.episode.item.EpisodeListItem
import app.ui.avatar.AvatarRepository
import library.series.data.SeriesRepository
import kotlin.random.Random
import kotlin.random.nextInt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel
import no.renrolor.tv.library.mycontent.FavoriteRepository
import no.renrolor.tv.library.mycontent.FavoriteState
import series.common.SeriesViewModelBase
import series.common.FocusState
import series.common.ContentState
import app.analytics.SnowplowTracker
import epg.SeriesId
import series.progress.NonLoggedInProgressRepository
import series.progress.ProgramPageRepository
import series.progress.RecommendationsRepository
import cg.DetailsState
import app.episode.item.ContentTopUiModel
import season.model.SeasonItem
import season.model.SeasonUiModel
import app.ui.episodes.mapToUiModels
import app.ui.episodes.setHighlighted
import seasonselection.findSeason
import androidx.lifecycle.viewModelScope
import app.episode.item.MoreInformation
import app.progress2.EpisodeItem
import app.ui.text.UiText
import cg.ContributorsModel
import cg.DescriptionModel
import cg.MoreInformationModel
import cg.RecommendationsModel
import cg.SeasonOverlay
import kotlinx.coroutines.launch
import series.common.SeriesUiEvent

internal class SeriesTvViewModel(
    private val navigator: SeriesNavigationModel,
    snowplowTracker: SnowplowTracker,
    private val progressRepository: NonLoggedInProgressRepository,
    profileProvider: ProfileStore,
    val programRepository: ProgramPageRepository,
    val recommendationsRepository: RecommendationsRepository,
    private val avatarRepository: AvatarRepository,
    seriesRepository: SeriesRepository,
    favoriteRepository: FavoriteRepository,
) : SeriesViewModelBase(
    navigator,
    seriesRepository,
    profileProvider,
    snowplowTracker,
    Dispatchers.IO,
    favoriteRepository,
) {

    /**
     * Backs the episode sheet: None keeps it closed, and onEvent sets a Success built from the
     * clicked episode's own data.
     */
    val episodeDetailsState = MutableStateFlow<DetailsState>(DetailsState.None)

    private var seriesJob: Job? = null
    private var navigationJob: Job? = null

    override suspend fun loadSequentialState(
        series: Series,
        fromEpisodeId: EpisodeListItem
    ): ContentState.SuccessState {
        // True until a SuccessState has been published, so the focus jump below happens only on
        // the first load and not on later rebuilds.
        val isInitialLoad = seriesState.value !is ContentState.SuccessState
        val hasNavigationTarget = navigator.highlightedEpisodeId != null
        val seasonId = series.findSeason(currentSeasonId).seasonId
        val seasonTopic = getSeriesDownloadItem(seasonId)
        val seasonState = getSeasonNavigation(seasonId)
        val topic = ContentTopUiModel(
            titleText = series.title,
            descriptionText = series.subtitle ?: "",
            shareLink = series.shareLink,
            logoImage = series.logoImage,
            primaryAction = fromEpisodeId,
            filmInfo = null
        )
        // The chosen season is highlighted in the navigation entries. mapToUiModels receives the
        // same season id, the primary action's episode id and whether the series is a favourite at
        // build time.
        val seasons = series.navigationSections.setHighlighted(seasonId.id)
        val isFavorite = favoriteState.value is FavoriteState.Favorite
        val sections = series.seasons.mapToUiModels(
            seasonId.id,
            fromEpisodeId.prfId,
            isFavorite,
        )
        // Only the exact category string "Barn" counts as children's content, which decides the
        // kind of pitch addLoginPitch inserts.
        val isChildrenContent = series.category == "Barn"

        val seriesItems = addLoginPitch(
            seriesId = series.id,
            sections = sections,
            isChildrenContent = isChildrenContent,
        )

        // Focus starts on the first watched episode in the flattened list, else index 1. None
        // watched gives -1 and then 1, a watched item at index 0 also gives 1, and one at index 5
        // gives 5.
        val currentIndex = seriesItems.indexOfFirst { it is SeasonItem.EpisodeItem && it.isWatched() }
        val focusIndex = if (currentIndex >= 1) currentIndex else 1

        // Focus moves to the episode list only when the primary action asks to scroll there or the
        // navigator carries a highlighted episode.
        if (isInitialLoad && (fromEpisodeId.scrollToEpisodeList || hasNavigationTarget)) {
            pageAction = FocusState.Bottom
        }

        return ContentState.SuccessState(
            userFriendlySeriesId = series.id,
            title = series.title,
            seriesType = series.seriesType,
            seasons = sections,
            contentTop = topic,
            initiallyFocusedEpisode = focusIndex,
            selectedSeasonId = seasonId,
            moodImage = seasonState,
            trailer = seasonTopic,
            episodes = seriesItems,
            navigationItems = seasons,
        )
    }

    /**
     * Flattens the sections into one list and, in the section holding the last watched episode,
     * inserts a login pitch or an avatar pitch at a random position after the second item.
     */
    suspend fun addLoginPitch(
        seriesId: SeriesId,
        sections: ImmutableList<SeasonUiModel>,
        isChildrenContent: Boolean,
    ): ImmutableList<SeasonItem> {
        val lastWatchedEpisodeId = progressRepository.getLastWatchedEpisodeId(seriesId.id)

        // With no section holding the last watched episode, or with that episode first in its
        // section, the flattened list is returned with no pitch.
        val section = sections.firstOrNull { section ->
            section.episodes.any { it is SeasonItem.EpisodeItem && it.episode.episodePrfId == lastWatchedEpisodeId }
        } ?: return sections.flatMap { it.episodes }.toImmutableList()

        val lastWatchedIndex = section.episodes.indexOfFirst {
            it is SeasonItem.EpisodeItem && it.episode.episodePrfId == lastWatchedEpisodeId
        }
        if (lastWatchedIndex < 1) {
            return sections.flatMap { it.episodes }.toImmutableList()
        }

        // The range is inclusive, and lastWatchedIndex lies between 1 and size minus 1, so the
        // position lies within 2..size, which add accepts. A last watched index of 3 gives 2, 3 or
        // 4. The clock seed moves the pitch between builds.
        val pitchIndex = Random(System.currentTimeMillis()).nextInt(2..lastWatchedIndex + 1)

        val sectionItems = if (pitchIndex == -1) {
            section.episodes
        } else {
            val isLoggedIn = profileProvider.session.isLoggedIn
            buildList<SeasonItem> {
                addAll(section.episodes)
                // Signed out on other content adds VelviBexAdult. Signed out on children's
                // content, or signed in on a non-child profile on children's content, adds
                // VelviBexChild. Any other signed-in case adds no pitch.
                if ((!isLoggedIn || profileProvider.session.isChild || !isChildrenContent) &&
                    (isLoggedIn || !isChildrenContent)
                ) {
                    if (!isLoggedIn) {
                        add(pitchIndex, SeasonItem.VelviBexAdult(section.seasonId))
                    }
                } else {
                    val avatars = avatarRepository.getAvatars()
                    // The child pitch shows the head image of the avatar with id "3", or none when
                    // no such avatar is returned.
                    val avatar = avatars.firstOrNull { it.id == "3" }
                    add(pitchIndex, SeasonItem.VelviBexChild(section.seasonId, avatarHead = avatar?.images?.head))
                }
            }
        }

        // Only the section holding the last watched episode is replaced; the other sections keep
        // their episodes in order.
        return sections.flatMap { if (it.seasonId == section.seasonId) sectionItems else it.episodes }.toImmutableList()
    }

    /** The episode whose sheet is open: the sheet's play button plays it. */
    private var sheetEpisode: SeasonItem.EpisodeItem? = null

    /**
     * The events of the TV series page: focus moving between the header and the episodes, the
     * primary action, the favourite, the seasons and their overlay, the episode sheet, and the next
     * page of instalments.
     */
    fun onEvent(event: SeriesUiEvent) {
        // Navigation, season changes and load-more requests are launched in viewModelScope,
        // because onEvent itself does not suspend. Events not matched below are ignored.
        when (event) {
            is SeriesUiEvent.OnScrollStateChanged -> pageAction = event.newState
            is SeriesUiEvent.OnPrimaryActionClicked -> {
                onPrimaryAction(event.primaryAction)
                // After the base class handles the primary action, its player navigation model is
                // also sent on seasonRequests.
                viewModelScope.launch { seasonRequests.send(event.primaryAction.playerNavigationModel) }
            }
            SeriesUiEvent.OnFavoriteClick -> toggleFavorite()
            is SeriesUiEvent.OnStandardSeasonSelected -> viewModelScope.launch { onStandardSeasonPickerChanged(event.selectedSeasonId) }
            is SeriesUiEvent.OnSequentialSeasonSelected -> onSeasonPickerChanged(event.selectedSeasonId)
            is SeriesUiEvent.OnShowSeasonOverlay -> standardPickerSelection.value =
                SeasonOverlay(seriesData?.title ?: "", event.navigationSection, event.navigationSection.children, true)
            // The overlay opened just above takes the series title, or an empty string when
            // seriesData is null. Setting null closes it.
            SeriesUiEvent.OnOverlayDismissed -> standardPickerSelection.value = null
            is SeriesUiEvent.OnEpisodeClick -> {
                sheetEpisode = event.episode
                // The sheet is filled only from data already in the episode item. It has an empty
                // category label, no production year and empty contributor and recommendation
                // lists, so nothing is fetched.
                val details = event.episode.episode.episodeDetails
                episodeDetailsState.value = DetailsState.Success(
                    description = DescriptionModel(details.episodeTitle, details.episodeDescription),
                    moreInformation = MoreInformationModel(
                        moreInformation = MoreInformation(
                            category = UiText.DynamicString("") to UiText.DynamicString(details.seasonTitle),
                            infoList = emptyList(),
                            productionYear = "",
                            duration = details.duration,
                        ),
                    ),
                    contributors = ContributorsModel(contributors = arrayListOf()),
                    recommendations = RecommendationsModel(recommendations = arrayListOf()),
                )
            }
            // A playable episode opens the player; one that cannot play (expired, coming, age
            // locked) opens its programme page, which tells why.
            SeriesUiEvent.OnEpisodeSheetPlayClicked -> sheetEpisode?.episode?.let { episode ->
                episodeDetailsState.value = DetailsState.None
                // With no open sheet the let is skipped and the press does nothing. Otherwise the
                // sheet closes and its episode is forgotten before the navigation is sent.
                sheetEpisode = null
                val target = (episode as? EpisodeItem.HasPlayerNavigation)?.playerNavigationModel ?: episode.navigationModel
                viewModelScope.launch { seasonRequests.send(target) }
            }
            SeriesUiEvent.OnBottomSheetDismissed -> {
                sheetEpisode = null
                episodeDetailsState.value = DetailsState.None
            }
            is SeriesUiEvent.OnNavigate -> viewModelScope.launch { seasonRequests.send(event.navigationModel) }
            is SeriesUiEvent.OnLoadMore -> viewModelScope.launch { loadMoreEpisodes(event.loadMoreLink) }
            else -> Unit
        }
    }
}
