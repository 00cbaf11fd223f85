/*
 * Loads a program page, maps it into screen state and turns user actions into one-shot events for
 * the screen. Each non-null page value that the repository's progress flow publishes goes to
 * onProgramDtoReceived. That method fetches recommendations in one coroutine and, in another,
 * builds an Episode or StandaloneProgram model, publishes it as Success and then refreshes
 * favorite state. handleUiAction routes screen actions, mostly by sending to private channels that
 * are exposed as flows. progressPercent is written by one action and read by the next mapping, so
 * it only shows after a page is rendered again.
 */
package app.program

import analytics.impressions.AnalyticsTracker
import tracking.addEntity
import androidx.lifecycle.viewModelScope
import app.common.ImageSelector
import app.common.NavigationModel
import app.common.launchInLifecycle
import app.common.launchInLifecycleWithDispatcher
import app.common.orZero
import app.recommendations.RecommendationMapper
import app.error.ui.ErrorUiModelMapper
import flow.collectIn
import app.mycontent.favorites.FavoriteContext
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.profile.data.ProfileStore
import app.profile.data.SessionState
import app.profile.data.activeProfile
import app.screen.actions.ScreenAction
import app.ui.compose.AgeLimitUiModel
import app.ui.text.UiText
import app.util2.ContentRating
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.Progress
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import no.renrolor.tv.core.common.toSlug
import no.renrolor.tv.library.mycontent.FavoriteRepository
import no.renrolor.tv.library.mycontent.FavoriteViewModel
import no.renrolor.tv.library.series.data.network.model.common.AgeRestrictionResponse
import no.renrolor.tv.library.series.data.network.model.common.AvailabilityStatus
import no.renrolor.tv.library.series.data.network.model.program.ProgramPageDto
import playability.PosterUiModel
import program.mapping.ExternalLinkMapper
import program.mapping.ProgramInfoMapper
import program.page.ProgramPageUiMapper
import series.progress.ProgramPageRepository
import series.progress.getProgramPage
import series.progress.RecommendationsRepository
import app.analytics.SnowplowTracker
import snowplow.types.SnowplowClickEvent
import ui.episode.ProgramUiModel
import ui.model.WatchProgress
import logging.reportNonFatal

/**
 * Favorite handling comes from the FavoriteViewModel base, set up with the PROGRAM_PAGE context
 * and the IO dispatcher.
 */
class ProgramPageViewModelPortable(
    internal val navigationModel: ProgramNavigationModel,
    private val programPageRepository: ProgramPageRepository,
    internal val recommendationsRepository: RecommendationsRepository,
    private val profileProvider: ProfileStore,
    internal val errorUiModelMapper: ErrorUiModelMapper,
    private val snowplowTracker: SnowplowTracker,
    favoriteRepository: FavoriteRepository
) : FavoriteViewModel(
    favoriteRepository = favoriteRepository,
    ioDispatcher = Dispatchers.IO,
    profileRef = FavoriteContext.PROGRAM_PAGE
) {
    /**
     * Holds the last value reported by OnProgressAnimationFinished, or null before any report. The
     * next mapping uses it as the "now" fraction of the watch progress: 42 becomes 0.42.
     */
    var progressPercent: Int? = null
        private set

    /**
     * Used for both click and impression tracking of recommendations.
     */
    private val recommendationTracker: AnalyticsTracker = AnalyticsTracker(snowplowTracker, null)

    /**
     * Recommendation failures are dropped here, so recommendationsUiState keeps its previous
     * value, which starts as an empty list.
     */
    private val recommendationsErrorHandler: (Throwable) -> Unit = { }

    /**
     * Starts as Loading. It becomes Success through onProgramDtoReceived or Error through
     * programPageErrorHandler.
     */
    internal val uiState = MutableStateFlow<ProgramPageState>(ProgramPageState.Loading)
    internal val recommendationsUiState = MutableStateFlow(
        RecommendationsUIModel(persistentListOf())
    )

    /**
     * These channels use the default rendezvous capacity, so send suspends until a collector
     * receives. That is why handleUiAction sends from launched coroutines.
     */
    internal val playbackEvents = Channel<NavigationModel>()
    private val reloadEvents = Channel<Unit>()
    private val shareEvents = Channel<Pair<String, TemplatedLinkDto>>()
    private val externalLinkEvents = Channel<String>()
    private val downloadEvents = Channel<Pair<PlayerNavigationModelLegacy, Boolean>>()
    private val actionLabelEvents = Channel<PosterUiModel.PlayabilityAction?>()
    internal val contentEvents = Channel<Unit>()
    private val labelEvents = Channel<UiText>()

    /**
     * This is the same MutableStateFlow as uiState, not a copy.
     */
    internal val state = uiState
    val recommendationsState = recommendationsUiState

    /**
     * A receiveAsFlow flow hands each event to exactly one collector. If two collectors are
     * active, they split the events between them.
     */
    val playbackFlow = playbackEvents.receiveAsFlow()
    val reloadFlow = reloadEvents.receiveAsFlow()
    val shareFlow = shareEvents.receiveAsFlow()
    val externalLinkFlow = externalLinkEvents.receiveAsFlow()
    val downloadFlow = downloadEvents.receiveAsFlow()
    val actionLabelFlow = actionLabelEvents.receiveAsFlow()
    val contentFlow = contentEvents.receiveAsFlow()

    // Messages from the favorite handling together with this screen's own labels
    val labelFlow = merge(messageFlow, labelEvents.receiveAsFlow())

    /**
     * Kotlin runs property initializers and init blocks in source order. Anything that
     * onProgramDtoReceived reads, such as recommendationsErrorHandler and the state flows, must
     * stay declared above this block.
     */
    init {
        programPageRepository.progress.collectIn(
            scope = viewModelScope,
            action = { dto ->
                dto?.let { onProgramDtoReceived(it) }
            }
        )
    }

    /**
     * Only loadProgramPage uses this handler. It turns a failed page request into an Error state
     * with a mapped UI model.
     */
    private val programPageErrorHandler: (Throwable) -> Unit = { throwable ->
        uiState.value = ProgramPageState.Error(errorUiModelMapper.toErrorUiModel(throwable))
    }

    /**
     * Sets Loading first. If the repository already holds a page, it renders that at once, so
     * cached content replaces the spinner before the request finishes.
     */
    fun loadProgramPage() {
        uiState.value = ProgramPageState.Loading

        programPageRepository.progress.value?.let { cachedProgram ->
            onProgramDtoReceived(cachedProgram)
        }

        launchInLifecycleWithDispatcher(programPageErrorHandler) {
            // With no active profile, the content group and age restriction are both passed as
            // null.
            val activeProfile = profileProvider.session.activeProfile
            val contentGroup = activeProfile?.contentGroup?.value
            val ageRestriction = activeProfile?.ageRestriction

            programPageRepository.getProgramPage(
                programId = navigationModel.programId.id,
                contentGroup = contentGroup,
                ageRestriction = ageRestriction,
                playbackPosition = navigationModel.seekTime
            )
        }
    }

    /**
     * Some branches bail out unless the current state is Success: share does nothing, and a
     * playability action returns early.
     */
    internal fun handleUiAction(action: ScreenAction) {
        when (action) {
            is ScreenAction.OnNavigate -> {
                viewModelScope.launch {
                    playbackEvents.send(action.navigationModel)
                }
            }
            is ScreenAction.OnPlayClick -> {
                viewModelScope.launch {
                    // Only legacy player models are changed: a copy is sent with startOver forced
                    // to false. Other navigation models are sent unchanged.
                    var playable: NavigationModel = action.navigationModel
                    if (playable is PlayerNavigationModelLegacy) {
                        playable = playable.copy(
                            playbackExtras = playable.playbackExtras.copy(startOver = false)
                        )
                    }
                    playbackEvents.send(playable)
                }
            }
            is ScreenAction.OnExternalLinkClicked -> {
                viewModelScope.launch {
                    externalLinkEvents.send(action.uriString)
                }
            }
            is ScreenAction.OnRecommendationClick -> {
                val diskSeries = action.recommendation
                // A recommendation click is recorded twice before navigating: once as a Click
                // through recommendationTracker, and once as a Snowplow click event carrying the
                // recommendation's plug as an entity.
                recommendationTracker.track(AnalyticsTracker.AnalyticsAction.Click)
                SnowplowClickEvent().toSelfDescribing().also {
                    it.addEntity(diskSeries.snowplowPlug)
                    snowplowTracker.track(it)
                }
                viewModelScope.launch {
                    playbackEvents.send(action.recommendation.navigationModel)
                }
            }
            is ScreenAction.OnImpression -> {
                val hotspot = action.recommendation
                // The impression is tracked with viewModelScope, which ties any work it starts to
                // this view model.
                recommendationTracker.trackImpression(
                    plug = hotspot.snowplowPlug,
                    scope = viewModelScope,
                )
            }
            is ScreenAction.OnBackClick -> {
                viewModelScope.launch {
                    contentEvents.send(Unit)
                }
            }
            is ScreenAction.OnLoginClick -> {
                viewModelScope.launch {
                    reloadEvents.send(Unit)
                }
            }
            is ScreenAction.OnProgressAnimationFinished -> {
                // toInt truncates, so 42.9 is stored as 42. Nothing is rendered again here; the
                // value takes effect on the next onProgramDtoReceived.
                progressPercent = action.progress.toInt()
            }
            is ScreenAction.OnShareClick -> {
                (state.value as? ProgramPageState.Success)?.programPage?.let { pageUi ->
                    val shareLink = pageUi.shareLink ?: return@let
                    // trySend on a rendezvous channel succeeds only if a collector is already
                    // waiting. Otherwise the share request is dropped. No event is sent when the
                    // page has no share link.
                    shareEvents.trySend(pageUi.title to shareLink)
                }
            }
            is ScreenAction.OnRetryClick -> {
                // Retry repeats the full load, including the Loading state and the cached render.
                loadProgramPage()
            }
            is ScreenAction.OnSeriesClick -> {
                viewModelScope.launch {
                    navigateToSeries(seriesLink = action.seriesLink)
                }
            }
            is ScreenAction.OnToastRequested -> {
                viewModelScope.launch {
                    labelEvents.send(UiText.DynamicString(action.message))
                }
            }
            is ScreenAction.OnGetPlayability -> {
                viewModelScope.launch {
                    // The download event carries the player model together with this page's
                    // hasPreviousPlaybackError flag.
                    downloadEvents.send(action.playerNavigationModel to navigationModel.hasPreviousPlaybackError)
                }
            }
            is ScreenAction.OnPlayabilityActionClick -> {
                state.value as? ProgramPageState.Success ?: return
                when (action.action) {
                    PosterUiModel.PlayabilityAction.PROVE_YOU_LIVE_IN_NORWAY -> {
                        viewModelScope.launch {
                            actionLabelEvents.send(action.action)
                        }
                    }
                    // A null action is reported as a non-fatal and sends no event.
                    null -> reportNonFatal(
                        "NonPlayablePoster: actionLabel returned by backend, but there is no known action to perform",
                        "",
                        null
                    )
                }
            }
            ScreenAction.OnFavoriteClick -> toggleFavorite()
            // Dismissing the login sheet only clears the favorite loading indicator.
            ScreenAction.OnLoginSheetDismissed -> hideLoading()
        }
    }

    /**
     * Called from the init collector, from loadProgramPage and from renderCurrentProgram. Each
     * call fetches recommendations again from dto.links.recommendations, separately from the page
     * mapping, so a recommendation failure does not affect the page state.
     */
    fun onProgramDtoReceived(dto: ProgramPageDto) {
        launchInLifecycleWithDispatcher(recommendationsErrorHandler) {
            recommendationsUiState.value = RecommendationsUIModel(
                RecommendationMapper.mapRecommendations(recommendationsRepository.fetchRecommendations(dto.links.recommendations)).toImmutableList()
            )
        }

        viewModelScope.launch {
            val programDto = dto
            // Collapses progress to a percentage. NOT_STARTED and UNKNOWN give 0, IN_PROGRESS
            // gives the reported percentage or 0, and FINISHED gives 100. A missing progressDto
            // also gives 0.
            val watchProgressPct = programDto.progressDto?.progress?.let { progress ->
                when (progress) {
                    Progress.NOT_STARTED, Progress.UNKNOWN -> 0
                    Progress.IN_PROGRESS -> {
                        val p = programDto.progressDto?.inProgress?.percentage
                        p.orZero()
                    }
                    Progress.FINISHED -> 100
                }
            } ?: 0

            val programPageUiModel = run {
                val images = programDto.programInformation.image.map {
                    ImageSelector.Image(it.url, it.width)
                }
                val imageModel = images.toImmutableList()
                // The local names differ from the fields they fill. The availability label goes to
                // availabilityText, the EXPIRES check to expires, hasLabel to
                // isAvailabilityVisible, and the trimmed subtitle to programDescription.
                val isSoon = programDto.programInformation.availability.label
                val isLive = programDto.programInformation.availability.status == AvailabilityStatus.EXPIRES
                val subtitle = programDto.programInformation.availability.hasLabel
                val subtitle2 = programDto.programInformation.titles.subtitle.trim().toString()
                val udiDomain = programDto.links.selrilix
                val programInfo = ProgramInfoMapper.toProgramInfo(dto)
                val shareLink = programDto.links.share

                // No bar is shown at 0 percent. Example: with watchProgressPct 2 and
                // progressPercent 30, now is 0.3 and total is 0.02, which is raised to 0.05.
                // FINISHED gives a total of 1.0.
                val progress = if (watchProgressPct != 0) {
                    val now = (progressPercent ?: 0).toFloat() / 100
                    val total = watchProgressPct.toFloat() / 100
                    // Force a minimum visible progress bar segment even for trivially watched content
                    val visibleTotal = if (total < 0.05f) 0.05f else total
                    WatchProgress(now, visibleTotal)
                } else {
                    null
                }
                val extraInfo = ProgramPageUiMapper.toExtraInfo(dto)
                val contributors = programDto.contributors
                // Only a Denied restriction locks the page. The rating code is parsed separately
                // into an age-limit value that may be null.
                val isAgeLimitLocked = programDto.moreInformation.ageRestriction is AgeRestrictionResponse.Denied
                val ratingCode = programDto.moreInformation.legalAge.body.rating?.code
                val mappedRatingString = ContentRating.parseAgeLimit(ratingCode)
                val legalAgeColor = ContentRating.ageLimitFor(mappedRatingString)
                // The age-limit model is built when the page is blocked or a rating maps to an age
                // limit. A page that is neither gets null.
                val ageLimitUiModel = if (isAgeLimitLocked == true || legalAgeColor != null) {
                    AgeLimitUiModel(
                        ageLimitInformation = legalAgeColor,
                        isBlocked = isAgeLimitLocked
                    )
                } else {
                    null
                }

                // Only the first external link becomes a button. A null or empty list gives no
                // button.
                val externalLink = programDto.links.external?.firstOrNull()?.let {
                    ExternalLinkMapper.toLinkButton(it)
                }

                if (programDto.isStandaloneProgram()) {
                    ProgramUiModel.StandaloneProgram(
                        title = programDto.programInformation.titles.title,
                        programId = programDto.links.self.toSlug(),
                        images = imageModel,
                        availabilityText = isSoon,
                        expires = isLive,
                        isAvailabilityVisible = subtitle,
                        programDescription = subtitle2,
                        selrilixUrl = udiDomain,
                        moreInformation = programInfo,
                        shareLink = shareLink,
                        programWatchProgress = progress,
                        playerNavigationModel = extraInfo,
                        contributors = contributors,
                        ageLimit = ageLimitUiModel,
                        linkButton = externalLink,
                    )
                } else {
                    // Only episodes carry series data. Both seriesTitle and seriesLink are null
                    // when the DTO has no seriesPage.
                    ProgramUiModel.Episode(
                        title = programDto.programInformation.titles.title,
                        programId = programDto.links.self.toSlug(),
                        seriesTitle = programDto.links.seriesPage?.title,
                        seriesLink = programDto.links.seriesPage?.href?.let { SimpleLinkDto(it) },
                        images = imageModel,
                        availabilityText = isSoon,
                        expires = isLive,
                        isAvailabilityVisible = subtitle,
                        programDescription = subtitle2,
                        selrilixUrl = udiDomain,
                        moreInformation = programInfo,
                        shareLink = shareLink,
                        programWatchProgress = progress,
                        playerNavigationModel = extraInfo,
                        contributors = contributors,
                        ageLimit = ageLimitUiModel,
                        linkButton = externalLink,
                    )
                }

            }

            // Favorites are refreshed only after Success is published, and only from this mapping
            // coroutine.
            uiState.value = ProgramPageState.Success(
                programPageUiModel
            )

            updateFavoriteState(
                programDto = dto
            )
        }
    }

    /**
     * The favorite link is resolved only when an active profile with a profileId exists and the
     * page has a favourite link. Otherwise refreshFavorite gets a null link.
     */
    fun updateFavoriteState(
        programDto: ProgramPageDto,
    ) {
        val profile = profileProvider.session.activeProfile
        val userId = profile?.profileId
        val favoriteLink = profile?.let {
            userId?.let { resolvedUserId ->
                programDto.links.favourite?.toLinkWithUserId(resolvedUserId)
            }
        }

        refreshFavorite(
            contentTitle = programDto.programInformation.titles.title,
            favoritesLink = favoriteLink
        )
    }

    /**
     * Holds the current login collector so that a later refreshFavoriteStateAfterLogin call can
     * cancel it.
     */
    private var favoriteLoginJob: Job? = null

    fun refreshFavoriteStateAfterLogin() {
        // Does nothing when no page is cached. The collector captures the page held at call time,
        // so later pages do not change which DTO it refreshes.
        val currentProgram = programPageRepository.progress.value ?: return

        favoriteLoginJob?.cancel()
        // distinctUntilChanged skips consecutive equal LoggedIn states, so re-emitting the same
        // session does not refresh favorites again.
        favoriteLoginJob = viewModelScope.launch {
            // The collector keeps running for the lifetime of viewModelScope and re-runs
            // updateFavoriteState on each distinct LoggedIn state; a repeated call replaces the
            // previous collector.
            profileProvider.sessionFlow
                .filterIsInstance<SessionState.LoggedIn>()
                .distinctUntilChanged()
                .collect {
                    updateFavoriteState(
                        programDto = currentProgram
                    )
                }
        }
    }

    /**
     * Re-renders the cached page without requesting it again, so a newer progressPercent can
     * appear. Recommendations are still fetched again.
     */
    fun renderCurrentProgram() {
        programPageRepository.progress.value?.let { cachedProgram ->
            onProgramDtoReceived(cachedProgram)
        }
    }

    /**
     * Delegates straight to openSeries with the series link from OnSeriesClick.
     */
    private suspend fun navigateToSeries(seriesLink: SimpleLinkDto) {
        openSeries(seriesLink)
    }
}
