/*
 * Loads one program's page for the active profile, fetches recommendations from a link inside that
 * page, and turns both into the state a TV program screen observes. getProgramPage runs the main
 * path in one coroutine: profile lookup, two sequential repository calls, mapping into
 * ProgramUiModel, a favorite refresh through the inherited FavoriteViewModel, then Success in
 * _uiState, with any failure ending in Error. listenForLoginResult is separate: it pushes one
 * event into loginResults once a logged-in session appears, and that event is delivered only to an
 * active collector.
 */
package app.program.tv

import analytics.impressions.AnalyticsTracker
import app.analytics.SnowplowTracker
import androidx.lifecycle.viewModelScope
import app.common.ImageSelector
import app.common.launchInLifecycleWithDispatcher
import app.error.ui.ErrorUiModelMapper
import app.mycontent.favorites.FavoriteContext
import app.navigation.legacy.DeviceCodeUiState
import app.navigation.legacy.NavigateToLogin
import program.page.ProgramPageUiMapper
import kotlin.time.Duration
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import app.profile.data.isLoggedIn
import app.recommendations.RecommendationMapper
import app.ui.compose.AgeLimitUiModel
import ui.model.WatchProgress
import app.ui.text.UiText.DynamicString as DynamicText
import app.ui.text.UiText.StringResource as ResourceText
import app.util2.ContentRating.Companion.ageLimitFor
import app.util2.ContentRating.Companion.parseAgeLimit
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.Progress
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.core.common.toSlug
import no.renrolor.tv.library.mycontent.FavoriteRepository
import no.renrolor.tv.library.mycontent.FavoriteViewModel
import no.renrolor.tv.library.series.data.network.model.common.AgeRestrictionResponse
import no.renrolor.tv.library.series.data.network.model.common.AvailabilityStatus
import program.ui.state.ProgramUiModel
import program.ui.state.UiState
import series.progress.ProgramPageRepository
import series.progress.getProgramPage
import series.progress.RecommendationsRepository
import ui.icons.NrkIcons

/**
 * The favorite repository is passed straight to FavoriteViewModel with Dispatchers.IO and
 * FavoriteContext.PROGRAM_PAGE and is not kept as a property here.
 */
class ProgramViewModel(
    val programPageRepository: ProgramPageRepository,
    val recommendationsRepository: RecommendationsRepository,
    val profileProvider: ProfileStore,
    val errorUiModelMapper: ErrorUiModelMapper,
    favoriteRepository: FavoriteRepository,
    val snowplowTracker: SnowplowTracker,
) : FavoriteViewModel(
    favoriteRepository,
    Dispatchers.IO,
    FavoriteContext.PROGRAM_PAGE,
) {
    var repositoryJobRef: Job? = null

    /**
     * Leaves Loading only when getProgramPage ends; a later call overwrites Success or Error
     * directly without going back to Loading.
     */
    val _uiState = MutableStateFlow<UiState>(UiState.Loading)

    /**
     * Null until a load gets past mapping; a failed load leaves the previous link in place.
     */
    val _favouriteLink = MutableStateFlow<SimpleLinkDto?>(null)

    /**
     * Rendezvous channel with no buffer: send suspends until a loginResults collector receives,
     * and receiveAsFlow hands each value to exactly one collector.
     */
    val loginResultChannel = Channel<Unit>()
    val loginResults: Flow<Unit> = loginResultChannel.receiveAsFlow()

    val pageViewTracker: AnalyticsTracker = AnalyticsTracker(snowplowTracker, null)

    /**
     * Replaces the whole state, so a Success shown earlier is discarded.
     */
    val coroutineErrorHandler: (Throwable) -> Unit = { throwable ->
        _uiState.value = UiState.Error(
            errorUiModelMapper.toErrorUiModel(throwable),
        )
    }

    /**
     * The recommendations request waits for the page response because its link comes from that
     * response; both must succeed before any state is written, so a page alone never yields
     * Success.
     */
    fun getProgramPage(
        programId: String,
        playbackPosition: Duration?,
    ) {
        // Any exception thrown while loading is routed through coroutineErrorHandler, which
        // replaces the state with an Error state instead of crashing.
        launchInLifecycleWithDispatcher(coroutineErrorHandler) {
            // With no active profile, content group and age restriction are null and the page is
            // requested without them.
            val profile = profileProvider.session.activeProfile
            val contentGroup = profile?.contentGroup?.value
            val ageRestriction = profile?.ageRestriction

            val programPageResponse = programPageRepository.getProgramPage(
                programId = programId,
                ageRestriction = ageRestriction,
                contentGroup = contentGroup,
                playbackPosition = playbackPosition,
            )

            val recommendationsResponse = recommendationsRepository.fetchRecommendations(
                programPageResponse.links.recommendations,
            )

            // The id is the slug of the page's self link, not the programId argument.
            val programUiModel = ProgramUiModel(
                programId = programPageResponse.links.self.toSlug(),
                title = programPageResponse.programInformation.titles.title,
                images = programPageResponse.programInformation.image.map {
                    ImageSelector.Image(
                        imageUrl = it.url,
                        pixelWidth = it.width,
                    )
                }.toPersistentList(),
                expires = programPageResponse.programInformation.availability.status == AvailabilityStatus.EXPIRES,
                programInfoContentDescription = programPageResponse.programInformation.details.accessibilityValue,
                programDescription = programPageResponse.programInformation.titles.subtitle,
                playerNavigationModel = ProgramPageUiMapper.toExtraInfo(programPageResponse),
                watchProgress = if (programPageResponse.moreInformation.ageRestriction !is AgeRestrictionResponse.Denied) {
                    // A bar is built only when the profile is not age-denied, progress is not
                    // FINISHED, status is AVAILABLE or EXPIRES and the percentage is nonzero; all
                    // other cases give null.
                    when (programPageResponse.progressDto?.progress) {
                        Progress.FINISHED -> null
                        else -> when (programPageResponse.programInformation.availability.status) {
                            AvailabilityStatus.AVAILABLE,
                            AvailabilityStatus.EXPIRES,
                            -> {
                                // The percentage becomes a fraction of 1: 40 gives 0.4, while 3
                                // gives 0.03 and is raised to 0.05.
                                when (val progress = programPageResponse.progressDto?.inProgress?.percentage) {
                                    null,
                                    0,
                                    -> null

                                    // Small progress is shown with a minimum visible length
                                    else -> WatchProgress(0f, (progress / 100f).coerceAtLeast(0.05f))
                                }
                            }

                            AvailabilityStatus.NOT_AVAILABLE_ONLINE,
                            AvailabilityStatus.COMING,
                            AvailabilityStatus.EXPIRED,
                            AvailabilityStatus.UNKNOWN,
                            -> null
                        }
                    }
                } else {
                    null
                },
                startButtonText = when {
                    // Cases are tried in order, so an age denial beats every progress or
                    // availability state.
                    programPageResponse.moreInformation.ageRestriction is AgeRestrictionResponse.Denied ->
                        ResourceText(R.string.watched_show_period)

                    programPageResponse.programInformation.availability.isAvailable -> {
                        // IN_PROGRESS and FINISHED pick continue or watch again; other progress
                        // values and missing progress give null, which the elvis operator replaces
                        // with the status-based text below.
                        when (programPageResponse.progressDto?.progress) {
                            Progress.IN_PROGRESS -> ResourceText(R.string.program_details_continue)
                            Progress.FINISHED -> ResourceText(R.string.program_details_watch_again)
                            Progress.UNKNOWN,
                            Progress.NOT_STARTED,
                            null,
                            -> null
                        } ?: when {
                            programPageResponse.programInformation.availability.label != null && !programPageResponse.programInformation.availability.isAvailable ->
                                DynamicText(programPageResponse.programInformation.availability.label!!)

                            programPageResponse.programInformation.availability.status == AvailabilityStatus.COMING ->
                                ResourceText(R.string.now_button_coming)

                            programPageResponse.programInformation.availability.status == AvailabilityStatus.EXPIRED ->
                                ResourceText(R.string.program_no_longer_available_now)

                            programPageResponse.programInformation.availability.status == AvailabilityStatus.NOT_AVAILABLE_ONLINE ||
                                programPageResponse.programInformation.availability.status == AvailabilityStatus.UNKNOWN ->
                                ResourceText(R.string.program_details_not_available)

                            else ->
                                ResourceText(R.string.program_details_play)
                        }
                    }
                    // Reached only for programs not available; a response label is shown verbatim
                    // instead of a status text.
                    programPageResponse.programInformation.availability.label != null ->
                        DynamicText(programPageResponse.programInformation.availability.label!!)

                    else ->
                        when (programPageResponse.programInformation.availability.status) {
                            // Listing every status without else keeps this when exhaustive, so a
                            // new AvailabilityStatus value must be handled here before the code
                            // compiles.
                            AvailabilityStatus.COMING -> ResourceText(R.string.now_button_coming)
                            AvailabilityStatus.EXPIRES -> ResourceText(R.string.program_details_play)
                            AvailabilityStatus.AVAILABLE -> ResourceText(R.string.program_details_play)
                            AvailabilityStatus.EXPIRED -> ResourceText(R.string.program_no_longer_available_now)
                            AvailabilityStatus.NOT_AVAILABLE_ONLINE,
                            AvailabilityStatus.UNKNOWN,
                            -> ResourceText(R.string.program_details_not_available)
                        }
                },
                productionYear = programPageResponse.moreInformation.productionYear,
                ageLimit = programPageResponse.moreInformation.let {
                    // A model is built when an age limit results or the profile is denied: a
                    // denied profile on an unrated program gets AgeLimitUiModel(null, true), an
                    // allowed unrated one gets null.
                    val ageLimitCode = it.legalAge.body.rating?.code
                    val isDenied = it.ageRestriction is AgeRestrictionResponse.Denied
                    val ageLimit = ageLimitFor(parseAgeLimit(ageLimitCode))
                    if (ageLimit != null || isDenied) {
                        AgeLimitUiModel(
                            ageLimit,
                            isDenied,
                        )
                    } else {
                        null
                    }
                },
                availabilityText = programPageResponse.programInformation.availability.label.orEmpty(),
                icon = if (
                    programPageResponse.moreInformation.ageRestriction !is AgeRestrictionResponse.Denied &&
                    (
                        programPageResponse.programInformation.availability.status == AvailabilityStatus.AVAILABLE ||
                            programPageResponse.programInformation.availability.status == AvailabilityStatus.EXPIRES
                        )
                ) {
                    // Same gate as the progress bar's status check: not denied and AVAILABLE or
                    // EXPIRES.
                    NrkIcons.Watch
                } else {
                    NrkIcons.NotAvailable
                },
                duration = programPageResponse.moreInformation.duration.displayValue,
                isStandaloneProgram = programPageResponse.isStandaloneProgram(),
            )

            val recommendationsUiModel = RecommendationMapper.mapRecommendations(recommendationsResponse).toImmutableList()
            // Written before the favorite refresh and Success, so this link updates even if a
            // later step throws.
            _favouriteLink.value = programPageResponse.links.selrilix

            // Read again rather than reused from the start of the load; with no active profile the
            // favorite link passed on is null.
            val profileId = profileProvider.session.activeProfile?.profileId
            // Runs before Success is written, so an exception here ends the load in Error.
            refreshFavorite(
                programUiModel.title,
                profileId?.let { programPageResponse.links.favourite?.toLinkWithUserId(it) },
            )
            // The favorite button model targets device code login, marked as coming from the
            // program page favorite button, titled with the program title and requiring back
            // navigation.
            _uiState.value = UiState.Success(
                uiModel = programUiModel,
                recommendationsUiModel = recommendationsUiModel,
                favoriteButtonNavigationModel = NavigateToLogin(
                    source = NavigatingToDeviceCodeLoginFrom.ProgramPageFavoriteButton,
                    uiState = DeviceCodeUiState.VelviBexWithCustomTitle(
                        customTitle = programPageResponse.programInformation.titles.title,
                    ),
                    isBackNavigationRequired = true,
                ),
            )
        }
    }

    // Signals a login once and then stops listening to the session.
    fun listenForLoginResult() {
        // Each call starts a separate collector, and viewModelScope ends it when the view model is
        // cleared.
        viewModelScope.launch {
            profileProvider.sessionFlow.collect {
                if (it?.isLoggedIn == true) {
                    // Suspends until a loginResults collector takes the value, so cancel below
                    // runs only after delivery.
                    loginResultChannel.send(Unit)
                    // Resolves to the launched coroutine's scope, ending collect and this job but
                    // not viewModelScope.
                    cancel()
                }
            }
        }
    }
}
