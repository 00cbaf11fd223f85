/*
 * Loads one film page and turns it into UI state for the film screen. loadFilm fetches the film
 * and its primary action from the repository on the IO dispatcher, then builds the images,
 * trailer, section tabs and contributor rows, and writes Loading, Success, Unsafe or Error into
 * uiState. filmUiModel starts collecting eagerly when the view model is created, and its onStart
 * runs that first load. Recommendations load on their own into recommendationsState, and are not
 * fetched again once one fetch has succeeded. One-off events go out through channels exposed as
 * flows, and subclasses decide whether contributor names are grouped.
 */
package app.film.ui

import program.mapping.TagMapper
import no.renrolor.tv.library.series.data.network.model.common.AgeRestrictionResponse
import analytics.impressions.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.common.PlayableItem
import app.common.launchWithErrorHandling
import app.episode.item.ContentTopMoodImage
import app.episode.item.ContentTopUiModel
import app.episode.item.EpisodeListItem
import app.episode.item.FilmInfo
import app.contributor.ContributorUiModel
import app.mycontent.favorites.FavoriteContext
import app.film.Film
import app.error.ui.ErrorUiModel
import no.renrolor.tv.library.series.domain.exception.UnsafeContentException
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import logging.reportNonFatal
import app.recommendations.RecommendationMapper
import app.navigation.legacy.PlaybackExtras
import app.navigation.legacy.PlayerNavigationModelLegacy
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.core.common.navigation.model.FilmNavigationModel
import no.renrolor.tv.feature.series.R
import no.renrolor.tv.library.mycontent.FavoriteRepository
import no.renrolor.tv.library.mycontent.FavoriteViewModel
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import series.progress.RecommendationsRepository
import app.film.repository.FilmRepository
import app.series2.SeasonNode
import epg.SeasonId
import app.analytics.SnowplowTracker
import app.ui.text.UiText
import app.compose3.SelrilixString
import snowplow.types.SnowplowPlug
import snowplow.types.SnowplowPlugContent
import snowplow.types.SnowplowPlugSection

/** Base view model for film pages. */
abstract class FilmViewModelBase(
    val navigationArgs: FilmNavigationModel,
    val profileProvider: ProfileStore,
    val filmRepository: FilmRepository,
    val ioDispatcher: CoroutineDispatcher,
    val recommendationsRepository: RecommendationsRepository,
    snowplowTracker: SnowplowTracker,
    favoriteRepository: FavoriteRepository,
) : FavoriteViewModel(
    favoriteRepository = favoriteRepository,
    ioDispatcher = ioDispatcher,
    profileRef = FavoriteContext.FILM_PAGE,
) {

    /**
     * Handle to the running load, kept so that a later loadFilm call can cancel it first.
     */
    private var filmJob: Job? = null
    val uiState = MutableStateFlow<UiState>(UiState.Loading)
    /**
     * Collection starts at construction because sharing is Eager, so onStart calls loadFilm once
     * without any collector from the UI. Later loads are started by calling loadFilm directly.
     */
    val filmUiModel = uiState
        .onStart { loadFilm() }
        .stateIn(viewModelScope, started = SharingStarted.Eagerly, UiState.Loading)

    val recommendationsState = MutableStateFlow<RecommendationsState>(RecommendationsState.Loading)

    /**
     * Each channel here is turned into a flow with receiveAsFlow, so each sent value reaches only
     * one collector and is not replayed to later ones.
     */
    val _selectSection = Channel<UiText>()
    /**
     * Merges the inherited messageFlow with values sent to _selectSection into one flow for the
     * UI.
     */
    val selectSection = merge(messageFlow, _selectSection.receiveAsFlow())

    val detailsSection = Channel<app.common.NavigationModel>()
    val detailsSectionPosition = detailsSection.receiveAsFlow()

    val seeAlsoSection = Channel<UiText>()
    val seeAlsoSectionPosition = seeAlsoSection.receiveAsFlow()

    val contributorsSection = Channel<UiText>()
    val contributorsSectionPosition = contributorsSection.receiveAsFlow()

    val episodesSection = Channel<epg.SelrilixIdentifier>()
    val episodesSectionPosition = episodesSection.receiveAsFlow()

    val extrasSection = Channel<UiText>()
    val extrasSectionPosition = extrasSection.receiveAsFlow()

    val primaryActionSection = Channel<UiText>()
    val primaryActionSectionPosition = primaryActionSection.receiveAsFlow()

    val snowplowEventTracker = AnalyticsTracker(snowplowTracker, null)

    /**
     * When true, loadFilm splits each contributor's names into rows of at most five. When false,
     * each contributor becomes a single row.
     */
    abstract fun usesGroupedContributors(): Boolean

    fun loadFilm() {
        // Stops any earlier load before starting a new one, so repeated calls such as retries
        // don't leave several loads running against uiState.
        filmJob?.cancel()
        // If the load throws an UnsafeContentException, the state becomes Unsafe with that
        // exception's toast message. Any other failure becomes an Error with fixed text and the
        // error animation.
        filmJob = viewModelScope.launchWithErrorHandling(
            onError = { uiState.value = if (it is UnsafeContentException) UiState.Unsafe(it.toastMessage) else UiState.Error(ErrorUiModel(errorTitle = "Kunne ikke laste film", errorMessage = "Trykk for å prøve på nytt", animationClip = R.raw.error_animation)) },
            dispatcher = ioDispatcher,
        ) {
            // if there is already data, don't show loading until the next data is available
            val currentUiState = uiState.value
            // On the first load, or after an Error or Unsafe, the screen shows Loading. A reload
            // after Success keeps the old content until the new Success replaces it.
            if (currentUiState !is UiState.Success) {
                uiState.value = UiState.Loading
            }

            val id: String = navigationArgs.programId.id
            val filmPage = filmRepository.fetchFilm(id)
            // Without an active profile, favoriteLink stays null, and refreshFavorite receives
            // null.
            val favoriteLink = profileProvider.session.activeProfile?.profileId?.let { profileId ->
                filmPage.favoriteLink.toLinkWithUserId(profileId)
            }
            // Recommendations are fetched only while they aren't already in Success, so a reload
            // after an earlier failure tries again, and a reload after success keeps the old list.
            if (recommendationsState.value !is RecommendationsState.Success) {
                fetchRecommendations(filmPage)
            }

            refreshFavorite(filmPage.title, favoriteLink)

            // fall back to a plain playable when no primary action is returned
            val primaryAction = filmRepository.fetchPrimaryAction(id) ?: run {
                val rating = filmPage.moreInformation.legalAge.body.rating?.displayValue
                // True only when the age restriction is Denied. It is passed along with the rating
                // to TagMapper.toChannelRef.
                val ageAccess = filmPage.moreInformation.ageRestriction is AgeRestrictionResponse.Denied
                // An empty id gives an empty metadata link, not a path ending in a slash.
                val metadataLink = if (id.isEmpty()) {
                    SimpleLinkDto.EMPTY
                } else {
                    val link = SimpleLinkDto("/playback/metadata/program/$id")
                    // a channel id was passed where a program id was expected
                    if (link.href.contains("program/nrk")) {
                        reportNonFatal("Program metadata link created with channel id!", link.toString(), null)
                    }
                    SimpleLinkDto("/playback/metadata/program/$id")
                }
                EpisodeListItem.Playable(
                    "playable",
                    id,
                    null,
                    SelrilixString(persistentListOf(SelrilixString.Part(UiText.DynamicString("Begynn å se")))),
                    null,
                    "",
                    false,
                    SnowplowPlug(
                        content = SnowplowPlugContent(id, "program", "prf"),
                        section = SnowplowPlugSection("primary_action", 2, "playable_fallback"),
                    ),
                    null,
                    TagMapper.toChannelRef(rating, ageAccess),
                    null,
                    PlayerNavigationModelLegacy(
                        id = id,
                        navigationType = NavigationType.PLAYER,
                        metadataHalLink = metadataLink,
                        playbackExtras = PlaybackExtras(streamType = StreamType.ONDEMAND),
                    ),
                ).also {
                    // The channel is a rendezvous channel, so send suspends until a collector
                    // receives the value. Launching the send in a separate coroutine keeps the
                    // load from waiting on the UI.
                    viewModelScope.launch {
                        primaryActionSection.send(UiText.StringResource(R.string.progress_text_play))
                    }
                }
            }

            // Fallback order is square, then backdrop, then filmImage. For example, no square
            // images and three backdrops gives those three backdrops as the portrait images.
            val squareImages =
                filmPage.squareImages.ifEmpty { filmPage.backdropImages }.ifEmpty { filmPage.filmImage }
                    .toImmutableList()
            // The same fallback for landscape, but backdrops come first and square images second.
            val landscapeImages =
                filmPage.backdropImages.ifEmpty { filmPage.squareImages }.ifEmpty { filmPage.filmImage }
                    .toImmutableList()

            val contentImages = ContentTopMoodImage(
                portraitImage = squareImages,
                landscapeImage = landscapeImages,
            )

            // When the film has no trailer, this is null.
            val trailer = filmPage.trailer?.let {
                PlayableItem(
                    id = it.name,
                    link = SimpleLinkDto(it.href),
                    streamType = StreamType.ONDEMAND,
                    isTrailer = true,
                )
            }

            // There are always these two tabs, and the first one starts out selected. That is why
            // the first { it.isSelected } call further down always finds a match.
            val defaultSections = listOf(
                SeasonNode.Season(
                    title = UiText.StringResource(R.string.program_page_selector_episodes),
                    seasonId = SeasonId(FilmSectionKeys.SEE_ALSO),
                    isSelected = true,
                ),
                SeasonNode.Season(
                    title = UiText.StringResource(R.string.program_page_selector_details),
                    seasonId = SeasonId(FilmSectionKeys.DETAILS),
                ),
            )

            val extraSections = buildList {
                // The contributors tab is added only when there is at least one contributor, so
                // there are two or three sections in all.
                if (filmPage.contributors.isNotEmpty()) {
                    add(
                        SeasonNode.Season(
                            title = UiText.StringResource(R.string.program_page_extras_section_title),
                            seasonId = SeasonId(FilmSectionKeys.CONTRIBUTORS),
                        ),
                    )
                }
            }

            val sections = (defaultSections + extraSections).toPersistentList()

            val contributors = filmPage.contributors.flatMap { contributor ->
                if (usesGroupedContributors()) {
                    // A contributor with 12 names gives chunks of 5, 5 and 2, which makes three
                    // rows. Only the first row carries the role, and the other two have a null
                    // role so the role is shown once.
                    contributor.name.chunked(5).mapIndexed { index, groupedNames ->
                        ContributorUiModel(
                            role = if (index == 0) contributor.role else null,
                            names = groupedNames.toImmutableList(),
                        )
                    }
                } else {
                    listOf(
                        ContributorUiModel(
                            role = contributor.role,
                            names = contributor.name.toImmutableList(),
                        ),
                    )
                }
            }

            val moreInformation = filmPage.moreInformation
            // A missing production year becomes an empty string.
            val contentInfo = FilmInfo(
                year = moreInformation.productionYear.orEmpty(),
                duration = moreInformation.duration.displayValue,
                availabilityLabel = filmPage.availabilityLabel,
            )

            val contentTopUiModel = ContentTopUiModel(
                titleText = filmPage.title,
                descriptionText = filmPage.subtitle,
                shareLink = filmPage.shareLink,
                logoImage = filmPage.logoImage,
                primaryAction = primaryAction,
                filmInfo = contentInfo,
            )

            // This is the first default section, the one marked selected above.
            val currentVisibleSection = sections.first { it.isSelected }
            uiState.value = UiState.Success(
                title = filmPage.title,
                filmId = filmPage.id,
                filmTop = contentTopUiModel,
                trailer = trailer,
                moodImage = contentImages,
                moreInformation = moreInformation,
                contributors = contributors.toImmutableList(),
                navigationItems = sections,
                selectedSeason = currentVisibleSection,
            )
        }
    }

    /**
     * The recommendations load runs in its own coroutine and is not tied to filmJob, so cancelling
     * a film load does not cancel it.
     */
    internal fun fetchRecommendations(filmPage: Film) {
        viewModelScope.launchWithErrorHandling(
            onError = { recommendationsState.value = RecommendationsState.Error(ErrorUiModel({ fetchRecommendations(filmPage) }, "Vi klarte ikke hente anbefalinger", "Du kan prøve å laste siden på nytt.", R.raw.error_animation)) },
            dispatcher = ioDispatcher,
        ) {
            // If the repository call takes longer than 10 000 ms, withTimeout throws and the
            // Success assignment below is skipped.
            val recommendations = withTimeout(10_000) {
                recommendationsRepository.fetchRecommendations(
                    link = filmPage.recommendation,
                    parameters = *arrayOf("maxNumber" to "21"),
                )
            }

            recommendationsState.value =
                RecommendationsState.Success(RecommendationMapper.mapRecommendations(recommendations).toImmutableList())
        }
    }
}
