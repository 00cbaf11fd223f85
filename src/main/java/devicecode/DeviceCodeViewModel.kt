/*
 * Drives a device-code login screen by turning each DeviceCodeState from the login repository into
 * a screen model and a navigation event. The init block collects loginRepository.deviceCodeState
 * in viewModelScope and builds one of several screen models, chosen by
 * deviceCodeScreenData.deviceCodeUiState, whenever a code arrives. login() starts the code login
 * that feeds that flow, and it can be restarted or cancelled through loginJob. Once a login
 * completes, the view model waits for the session to show the new profiles, publishes a navigation
 * event and sends an analytics event through userProfilesTracker. The help and child-profile info
 * screens replace the UI state for a while, and the last device-code screen kept in uiState2
 * brings it back.
 */
package devicecode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Arrays
import app.ui.avatar.AvatarRepository
import app.common.NavigationModel
import app.error.ui.ErrorUiModelMapper
import app.compose3.SelrilixString
import app.compose3.SelrilixString.Part
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import app.login4.LoginRepository
import app.navigation.legacy.DeviceCodeUiState
import app.navigation.legacy.DeviceCodeUiState.AddMoreAdultProfiles
import app.navigation.legacy.DeviceCodeUiState.ChildrenVelviBex
import app.navigation.legacy.DeviceCodeUiState.ChildrenVelviBexProceedToUserProfilesAsOverlay
import app.navigation.legacy.DeviceCodeUiState.Default
import app.navigation.legacy.DeviceCodeUiState.EEA
import app.navigation.legacy.DeviceCodeUiState.VelviBexWithCustomTitle
import app.navigation.legacy.EeaLoginCompleteNavigation
import app.navigation.legacy.SlideMenuNavigationModelLegacy
import app.navigation.legacy.UserProfilesNavigationModelLegacy
import no.renrolor.innlogging.library.model.AcrValue
import no.renrolor.innlogging.library.repository.login.DeviceCodeState
import no.renrolor.tv.R
import no.renrolor.tv.core.common.NavigationType.EEA_CANCELLED
import no.renrolor.tv.core.common.NavigationType.SLIDE_MENU_HOME
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom.*
import no.renrolor.tv.core.common.navigation.model.DeviceCodeScreenData
import kotlinx.collections.immutable.persistentListOf
import feature.login.profile.ProfileAnimationState
import feature.login.profile.Profile.Adult as AdultProfile
import feature.login.profile.ProfileListState
import app.profile.data.Profile.Adult
import app.profile.data.SessionState
import app.profile.data.SessionState.LoggedIn
import app.profile.data.SessionState.Pending
import app.profile.data.SessionState.SignedOut
import kotlin.collections.listOf
import app.analytics.login.ProfileTracker

/**
 * deviceCodeScreenData is fixed for the life of the view model, so every branch below always sees
 * the same deviceCodeUiState and navigatingToDeviceCodeLoginFrom. previousProfilesContainer is
 * written only when a login ends with exactly one profile in the session.
 */
internal class DeviceCodeViewModel(
    private val errorUiModelMapper: ErrorUiModelMapper,
    internal val loginRepository: LoginRepository,
    private val deviceCodeStrings: DeviceCodeStrings,
    val deviceCodeScreenData: DeviceCodeScreenData,
    val userProfilesTracker: ProfileTracker,
    private val avatarRepository: AvatarRepository,
    private val previousProfilesContainer: ProfileListState,
) : ViewModel() {
    /**
     * Starts as Loading and goes back to Loading on every login() call, so the screen shows a
     * spinner until the first DeviceCodeReceived arrives.
     */
    private val mutableUiState: MutableStateFlow<AddChildProfileState> =
        MutableStateFlow(AddChildProfileState.Loading)

    /**
     * The cast gives collectors a read-only view; only this class writes through mutableUiState.
     */
    val uiState = mutableUiState as StateFlow<AddChildProfileState>
    /**
     * Holds the last screen built from DeviceCodeReceived and nothing else. Loading,
     * EEAWaitingScreen, Error and the help and info screens never go in here, so hideHelp and
     * hideWhatIsAChildProfileScreen always return to a code screen, or change nothing if no code
     * has arrived yet.
     */
    private var uiState2: AddChildProfileState? = null

    /**
     * Stays null until the first event. The UI reads navigationState to close the screen or move
     * on, and each write replaces the event before it.
     */
    private val mutableNavigationState = MutableStateFlow<DeviceCodeEvent?>(null)
    val navigationState = mutableNavigationState as StateFlow<DeviceCodeEvent?>

    /**
     * Keeps the running doCodeLogin coroutine so that a second login() or resetDeviceCodeState()
     * can cancel it before anything else happens.
     */
    private var loginJob: Job? = null

    init {
        // States are handled one at a time in arrival order. The onEach block suspends while
        // completeLogin or awaitEeaStatus waits, for up to ten seconds, so states emitted
        // meanwhile are handled only after that wait ends. Collection stops when viewModelScope is
        // cancelled.
        loginRepository.deviceCodeState.onEach { newDeviceCodeState ->
            when (newDeviceCodeState) {
                is DeviceCodeState.DeviceCodeReceived -> {
                    val activationUrl = newDeviceCodeState.verificationUrl.replace("https://", "")
                    // The when is an expression whose result goes to the also block below, so each
                    // branch must return an AddChildProfileState. Because the when must be
                    // exhaustive, any new DeviceCodeUiState variant needs its own branch here.
                    when (val deviceCodeUiState = deviceCodeScreenData.deviceCodeUiState) {
                        DeviceCodeUiState.AddMoreAdultProfiles -> {
                            // Only AddMoreAdultProfiles gets the split layout, with separate QR
                            // and activation columns. The second description is put together from
                            // parts in which only the activation URL is highlighted.
                            DeviceCodeSplitUiModel(
                                qrCodeUri = newDeviceCodeState.verificationUrlComplete,
                                activationCode = newDeviceCodeState.activationCode,
                                activationDescription = createActivationDescriptionText(
                                    deviceCodeScreenData = deviceCodeScreenData,
                                ),
                                qrTitleText = deviceCodeStrings.getDeviceCodeTitle(
                                    showPromotionVideo = loginRepository.isChildProfile(),
                                    deviceCodeScreenData = deviceCodeScreenData,
                                ),
                                qrDescription = getDescriptionTextForQrCode(
                                    deviceCodeScreenData = deviceCodeScreenData,
                                ),
                                activationTitleText = createActivationTitleText(
                                    deviceCodeScreenData = deviceCodeScreenData,
                                    mIsChildProfile = loginRepository.isChildProfile(),
                                ),
                                activationCodeContentDescription = deviceCodeStrings.formatUserCode(
                                    userCode = newDeviceCodeState.activationCode,
                                ),
                                activationDescriptionPart2 = SelrilixString(
                                    parts = persistentListOf<Part>().addAll(
                                        Arrays.asList(
                                            Part(
                                                subString = "Gå til ",
                                                isHighlighted = false,
                                            ),
                                            Part(
                                                subString = activationUrl,
                                                isHighlighted = true,
                                            ),
                                            Part(
                                                subString = " i en nettleser og ",
                                                isHighlighted = false,
                                            ),
                                            Part(
                                                subString = "tast inn koden",
                                                isHighlighted = false,
                                            ),
                                            Part(
                                                subString = " til venstre.",
                                                isHighlighted = false,
                                            ),
                                        ),
                                    ),
                                ),
                                deviceCodeTracking = DeviceCodeTracking(),
                            ).let { AddChildProfileState.DeviceCodeSplit(it) }
                        }
                        is DeviceCodeUiState.Default, DeviceCodeUiState.EEA,
                        is VelviBexWithCustomTitle,
                        -> {
                            // Default, EEA and custom-title screens share this single-page model.
                            // Its description wraps the text from createActivationDescriptionText.
                            DeviceCodeUiModel(
                                qrCodeUri = newDeviceCodeState.verificationUrlComplete,
                                activationCode = newDeviceCodeState.activationCode,
                                activationUrl = activationUrl,
                                titleText = deviceCodeStrings.getDeviceCodeTitle(
                                    showPromotionVideo = loginRepository.isChildProfile(),
                                    deviceCodeScreenData = deviceCodeScreenData,
                                ),
                                description = DeviceCodeStrings.createActivationDescription(
                                    activationDescription = createActivationDescriptionText(deviceCodeScreenData),
                                ),
                                activationCodeContentDescription = deviceCodeStrings.formatUserCode(
                                    userCode = newDeviceCodeState.activationCode,
                                ),
                            ).let { AddChildProfileState.DeviceCodePage(it) }
                        }
                        is ChildrenVelviBex -> {
                            // Finds the avatar whose id matches the chosen one. If none matches,
                            // or if it has no head image, avatarUrl falls back to an empty string.
                            avatarRepository.getAvatars().find {
                                it.id == deviceCodeUiState.selectedAvatar
                            }.let { selectedAvatar ->
                                ChildrenDeviceCodeUiModel(
                                    qrCodeUri = newDeviceCodeState.verificationUrlComplete,
                                    titleText = deviceCodeStrings.getDeviceCodeTitle(
                                        showPromotionVideo = loginRepository.isChildProfile(),
                                        deviceCodeScreenData = deviceCodeScreenData,
                                    ),
                                    description = DeviceCodeStrings.createActivationDescription(
                                        activationDescription = createActivationDescriptionText(deviceCodeScreenData),
                                    ),
                                    avatarUrl = selectedAvatar?.images?.head ?: "",
                                )
                            }.let { AddChildProfileState.ChildrenLogin(it) }
                        }
                        is ChildrenVelviBexProceedToUserProfilesAsOverlay -> {
                            // Builds the same child model as the branch above. The two variants
                            // differ later, in completeLogin and in tracking, not here.
                            avatarRepository.getAvatars().find {
                                it.id == deviceCodeUiState.selectedAvatar
                            }.let { selectedAvatar ->
                                ChildrenDeviceCodeUiModel(
                                    qrCodeUri = newDeviceCodeState.verificationUrlComplete,
                                    titleText = deviceCodeStrings.getDeviceCodeTitle(
                                        showPromotionVideo = loginRepository.isChildProfile(),
                                        deviceCodeScreenData = deviceCodeScreenData,
                                    ),
                                    description = DeviceCodeStrings.createActivationDescription(
                                        activationDescription = createActivationDescriptionText(deviceCodeScreenData),
                                    ),
                                    avatarUrl = selectedAvatar?.images?.head ?: "",
                                )
                            }.let { AddChildProfileState.ChildrenLogin(it) }
                        }
                    }.also { addChildProfileState ->
                        mutableUiState.value = addChildProfileState
                        // Stored so that the help and info screens can bring back this exact
                        // screen.
                        uiState2 = addChildProfileState
                        // -1 means the time the code was shown has not been recorded yet
                        if (userProfilesTracker.startTimeMillis == -1L) {
                            // Only the first code shown since the last reset sets the start time,
                            // so a later DeviceCodeReceived keeps the first timestamp. login() and
                            // onCleared set it back to -1, and completeLogin uses the elapsed time
                            // in its analytics events.
                            userProfilesTracker.startTimeMillis = System.currentTimeMillis()
                        }
                    }
                }
                is DeviceCodeState.LoginCompleted -> completeLogin(
                    startProfileEntryCount = newDeviceCodeState.loggedInIdentitiesCount,
                )
                is DeviceCodeState.LoggedInButEEAWasCancelled -> {
                    // Even though EEA was cancelled, the user may still be logged in. The code
                    // waits for the session to report at least loggedInIdentitiesCount profiles
                    // and then chooses between closing and the EEA_CANCELLED navigation.
                    loginRepository.awaitEeaStatus(
                        startProfileEntryCount = newDeviceCodeState.loggedInIdentitiesCount,
                    ).run repeat@{
                        // this@repeat is the SessionState returned by awaitEeaStatus, which the
                        // run block uses as its receiver.
                        when (this@repeat) {
                            // With no confirmed login, by timeout or by sign-out, the screen
                            // simply closes.
                            SignedOut, Pending -> {
                                mutableNavigationState.value =
                                    DeviceCodeEvent.CloseFragment
                            }
                            is LoggedIn -> {
                                mutableNavigationState.value =
                                    DeviceCodeEvent.NavigationEvent(
                                        navigationModel = NavigationModel(
                                            navigationType = EEA_CANCELLED,
                                        ),
                                    )
                            }
                        }
                    }
                }
                is DeviceCodeState.EEAInProgress -> {
                    // The waiting screen is not saved in uiState2, so hideHelp cannot return to
                    // it.
                    mutableUiState.value = AddChildProfileState.EEAWaitingScreen
                }
                is DeviceCodeState.Error -> {
                    // The exception decides both the error screen and whether the screen closes.
                    val exception = newDeviceCodeState.exception
                    // A cancellation, such as the one login() and resetDeviceCodeState() cause
                    // through loginJob, shows no error screen.
                    if (exception !is CancellationException) {
                        mutableUiState.value = AddChildProfileState.Error(
                            errorUiModelMapper.toErrorUiModel(exception),
                        )
                    }
                    // TimeoutCancellationException is a CancellationException, so a timeout skips
                    // the error screen above and closes the screen instead.
                    if (exception is TimeoutCancellationException) {
                        mutableNavigationState.value = DeviceCodeEvent.CloseFragment
                        Logger.log("Closed Device code dude to time out.")
                    }
                }
                is DeviceCodeState.Initializing -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Only VelviBexWithCustomTitle gets its own wording; every other state shares the
     * general description.
     */
    private fun createActivationDescriptionText(deviceCodeScreenData: DeviceCodeScreenData): String =
        when (deviceCodeScreenData.deviceCodeUiState) {
            is VelviBexWithCustomTitle -> "Da kan du raskt finne den igjen og fortsette der du slapp."
            // Each variant is listed by name instead of an else branch, so a new variant fails to
            // compile until it is given its wording.
            AddMoreAdultProfiles, is ChildrenVelviBex, is ChildrenVelviBexProceedToUserProfilesAsOverlay,
            is Default, EEA,
            -> "For å logge på Exampletv trenger du en\nmobiltelefon, et nettbrett eller en datamaskin."
        }

    /**
     * For the custom-title variant, the QR text starts with the same sentence as
     * createActivationDescriptionText and then adds the scanning instruction. Every other variant
     * gets one fixed, longer text.
     */
    private fun getDescriptionTextForQrCode(deviceCodeScreenData: DeviceCodeScreenData): String =
        when (deviceCodeScreenData.deviceCodeUiState) {
            is VelviBexWithCustomTitle ->
                "Da kan du raskt finne den igjen og fortsette der du slapp.\n\nSkann QR-koden med mobilkameraet\nditt for å logge på."
            AddMoreAdultProfiles, is ChildrenVelviBex, is ChildrenVelviBexProceedToUserProfilesAsOverlay,
            is Default, EEA,
            -> "Skann QR-koden med mobilkameraet ditt for å logge på med profilen din. Flere kan logge seg på samme TV med sin egen Exampletv-profil.\n\nBarn under 13 år kan få barneprofil."
        }

    /**
     * The custom title comes from a string resource formatted with customTitle. mIsChildProfile
     * changes the wording only for EEA.
     */
    private fun createActivationTitleText(
        deviceCodeScreenData: DeviceCodeScreenData,
        mIsChildProfile: Boolean,
    ): String =
        when (val deviceCodeUiState = deviceCodeScreenData.deviceCodeUiState) {
            is VelviBexWithCustomTitle ->
                deviceCodeStrings.resources.getString(R.string.devicecode_custom_title_activation_title, deviceCodeUiState.customTitle)
            // The child and adult EEA titles differ only in wording; both send the user to a
            // browser to confirm their address.
            EEA -> if (mIsChildProfile) {
                "Logg på med nettleser for å bekrefte bostedsadresse"
            } else {
                "Gå til nettleseren for å bekrefte norsk bostedsadresse"
            }
            AddMoreAdultProfiles, is ChildrenVelviBex, is ChildrenVelviBexProceedToUserProfilesAsOverlay,
            is Default,
            -> "Logg på med nettleser"
        }

    /**
     * First chooses and publishes the navigation event, then sends an analytics event. Both steps
     * read the same deviceCodeUiState, and tracking runs only after any wait in awaitEeaStatus is
     * over, so elapsedSeconds includes that wait.
     */
    private suspend fun completeLogin(startProfileEntryCount: Int) {
        when (deviceCodeScreenData.deviceCodeUiState) {
            is ChildrenVelviBexProceedToUserProfilesAsOverlay -> {
                // The overlay child variant opens the user-profiles screen in startup mode only
                // when the session confirms a login; otherwise it closes.
                when (loginRepository.awaitEeaStatus(
                    startProfileEntryCount = startProfileEntryCount,
                )) {
                    SignedOut, Pending -> mutableNavigationState.value =
                        DeviceCodeEvent.CloseFragment
                    is LoggedIn -> mutableNavigationState.value =
                        DeviceCodeEvent.NavigationEvent(
                            navigationModel = UserProfilesNavigationModelLegacy(
                                isInStartupMode = true,
                            ),
                        )
                }
            }
            // These variants leave the choice of destination to handleLoggedInState, based on how
            // many profiles the session holds.
            AddMoreAdultProfiles, is ChildrenVelviBex, is Default, is VelviBexWithCustomTitle,
            -> {
                handleLoggedInState(
                    sessionState = loginRepository.awaitEeaStatus(
                        startProfileEntryCount = startProfileEntryCount,
                    ),
                )
            }
            // EEA navigates at once without waiting for the session, unlike every other branch
            // here.
            EEA -> mutableNavigationState.value = DeviceCodeEvent.NavigationEvent(
                navigationModel = EeaLoginCompleteNavigation(),
            )
        }
        // Picks the analytics category and action for each variant. The overlay child variant
        // sends no event.
        when (deviceCodeScreenData.deviceCodeUiState) {
            AddMoreAdultProfiles -> ProfileTracker.trackEvent(
                userProfilesTracker,
                "add-profile",
                "completed",
                null,
                userProfilesTracker.elapsedSeconds(),
            )
            is ChildrenVelviBexProceedToUserProfilesAsOverlay, -> Unit
            is ChildrenVelviBex -> ProfileTracker.trackEvent(
                userProfilesTracker,
                "sales-pitch-child-profile",
                "logon-completed",
                null,
                userProfilesTracker.elapsedSeconds(),
            )
            is Default, EEA, is VelviBexWithCustomTitle,
            -> ProfileTracker.trackEvent(
                userProfilesTracker,
                "log-on",
                "completed",
                null,
                userProfilesTracker.elapsedSeconds(),
            )
        }
    }

    /**
     * Turns the awaited session into the next navigation event. Every branch gives a
     * DisplayUserInfo event; only the single-profile branch also writes previousProfilesContainer.
     */
    private fun handleLoggedInState(sessionState: SessionState) {
        mutableNavigationState.value = when (sessionState) {
            SignedOut, Pending -> DeviceCodeEvent.DisplayUserInfo(
                navigationModel = SlideMenuNavigationModelLegacy(
                    navigationType = SLIDE_MENU_HOME,
                ),
            )
            is LoggedIn -> {
                // For example, a session with two profiles opens the profile picker, while a
                // session with one profile goes to the slide menu home.
                when (sessionState.allProfiles.size > 1) {
                    true -> DeviceCodeEvent.DisplayUserInfo(
                        navigationModel = UserProfilesNavigationModelLegacy(),
                    )
                    false -> {
                        // Replaces the stored list with a one-entry list built from the first
                        // profile, cast to Adult, with no active marker, no animation and edit
                        // mode off.
                        previousProfilesContainer.profiles =
                            (sessionState.allProfiles[0] as Adult).let { adultProfile ->
                                AdultProfile(
                                    profile = adultProfile,
                                    displayLetter = adultProfile.shortName,
                                    name = adultProfile.name,
                                    displayAsActiveIdentity = false,
                                    contentDescription = "",
                                    animationState = ProfileAnimationState.NoAnimation,
                                    isInEditProfileMode = false,
                                    email = adultProfile.email,
                                ).run { listOf(this) }
                            }
                        // After the profile is stored, this branch produces the same slide-menu
                        // event as the signed-out case.
                        DeviceCodeEvent.DisplayUserInfo(
                            navigationModel = SlideMenuNavigationModelLegacy(
                                navigationType = SLIDE_MENU_HOME,
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Restarts the code login. It clears the UI state and the tracking start time, then cancels
     * any earlier login so that only one doCodeLogin runs at a time.
     */
    fun login() {
        // The spinner shows until the new code arrives through deviceCodeState.
        mutableUiState.value = AddChildProfileState.Loading
        // Setting -1 lets the next DeviceCodeReceived record a new start time.
        userProfilesTracker.startTimeMillis = -1L
        // Cancelling the old job makes it end with a cancellation, which the Error branch in init
        // does not show as an error screen.
        loginJob?.cancel()
        // The result of doCodeLogin is not used here; progress comes back only through
        // loginRepository.deviceCodeState.
        loginJob = viewModelScope.launch {
            // The call also asks for EEA only on the EEA screen, and it sends a "/child/<avatar
            // id>" path only for the two child variants, null otherwise.
            loginRepository.loginService.doCodeLogin(
                nrkLogOnContext = when (deviceCodeScreenData.navigatingToDeviceCodeLoginFrom) {
                    FilmPageFavoriteButton -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "nrktvFilmPageFavoriteButton",
                    )
                    ProgramPageFavoriteButton -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "nrktvProgramPageFavoriteButton",
                    )
                    SeriesPageFavoriteButton -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "nrktvSeriesPageFavoriteButton",
                    )
                    SeriesPageLoginPrompt -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "nrktvSeriesPageLogonPrompt",
                    )
                    SeriesPageLoginPromptChild -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "nrktvLogonChildProfilePromotionSeriesPage",
                    )
                    ProfileTabLogin -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "nrktvProfileTabLogin",
                    )
                    LoginMoreFromProfileTab -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "nrktvLoginMoreFromProfileTab",
                    )
                    ConfirmNorwegianResidency -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "nrktvConfirmNorwegianResidency",
                    )
                    ContinueWatchingFavoriteButton -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "nrktvVidereseingFavoriteButton",
                    )
                    FrontpageLoginPrompt -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "nrktvFrontpageLoginPrompt",
                    )
                    FullscreenSalesPitch -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "nrktvSalesPitchFullscreen",
                    )
                    FullscreenSalesPitchWatchAsAdult -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "nrktvSalesPitchFullscreenWatchAsAdult",
                    )
                    FullscreenSalesPitchWatchAsChild -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "nrktvSalesPitchFullscreenWatchAsChild",
                    )
                    TelteRoPromotion -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "nrktvTelteRoPromotion",
                    )
                    SettingsLoginButton -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "nrktvSettingsLogOnButton",
                    )
                    LoginPromptFromPlayer -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "nrktvLogonPromptFromPlayer",
                    )
                    LoginChildProfilePromotionPlayer -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "nrktvLogonChildProfilePromotionPlayer",
                    )
                    ChildrensVelviBex -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "nrktvChildrensLogonPromotion",
                    )
                    EksProfilVelgerA -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "eks-profilvelger-a",
                    )
                    EksProfilVelgerB -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "eks-profilvelger-b",
                    )
                    EksProfilVelgerC -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "eks-profilvelger-c",
                    )
                    EksProfilVelgerD -> AcrValue.NrkLogOnContext(
                        nrkCtxValue = "eks-profilvelger-d",
                    )
                },
                withEea = deviceCodeScreenData.deviceCodeUiState == EEA,
                avatarId = when (val deviceCodeUiState = deviceCodeScreenData.deviceCodeUiState) {
                    is ChildrenVelviBex -> "/child/${deviceCodeUiState.selectedAvatar}"
                    is ChildrenVelviBexProceedToUserProfilesAsOverlay ->
                        "/child/${deviceCodeUiState.selectedAvatar}"
                    is Default, is VelviBexWithCustomTitle, AddMoreAdultProfiles,
                    EEA,
                    -> null
                },
            )
        }
    }

    /**
     * Stops the running code login; the next login() asks for a fresh code.
     */
    fun resetDeviceCodeState() {
        // The job's cancellation reaches the Error branch as a CancellationException, so the
        // screen state is left untouched.
        loginJob?.cancel()
    }

    /**
     * Only the single-page model has help; its model is reused so the help screen can show the
     * same code.
     */
    fun showHelp(state: AddChildProfileState.DeviceCodePage) {
        mutableUiState.value = AddChildProfileState.HelpScreen(state.deviceCodeUiModel)
    }

    /**
     * Goes back to the last device-code screen; with none stored the state is left as it is.
     */
    fun hideHelp() {
        uiState2?.let { mutableUiState.value = it }
    }

    /**
     * The info screen replaces the code screen; uiState2 keeps the code screen so it can come
     * back.
     */
    fun showWhatIsAChildProfileScreen() {
        mutableUiState.value = AddChildProfileState.AddChildProfileInfo
    }

    /**
     * Like hideHelp, this does nothing if no code screen has been built yet.
     */
    fun hideWhatIsAChildProfileScreen() {
        uiState2?.let { mutableUiState.value = it }
    }

    /**
     * Clearing the start time means a later screen using the same tracker starts its timing
     * afresh.
     */
    override fun onCleared() {
        super.onCleared()
        userProfilesTracker.startTimeMillis = -1L
    }

    // Waits up to ten seconds for the session to contain the logged-in profiles,
    // falling back to the current session state.
    private suspend fun LoginRepository.awaitEeaStatus(
        startProfileEntryCount: Int,
    ): SessionState =
        withTimeoutOrNull(10.seconds) {
            // For example, with startProfileEntryCount 2 a LoggedIn session holding one profile is
            // skipped. If a second profile never appears within ten seconds, withTimeoutOrNull
            // returns null and the current sessionFlow value is returned, which may be LoggedIn
            // with one profile, Pending or SignedOut.
            sessionFlow.first { sessionState ->
                sessionState is LoggedIn && sessionState.allProfiles.size >= startProfileEntryCount
            }
        }
            ?: sessionFlow.value
}
