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
import login.LoginRepository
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
import no.renrolor.tv.core.common.NavigationType.EEA_CANCELLED
import no.renrolor.tv.core.common.NavigationType.SLIDE_MENU_HOME
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom.*
import no.renrolor.tv.core.common.navigation.model.DeviceCodeScreenData
import persistentlists.PersistentLists
import feature.login.profile.ProfileAnimationState
import profiles.ProfileItem.AdultProfile
import feature.login.profile.ProfileListState
import app.profile.data.Profile.Adult
import app.profile.data.SessionState
import app.profile.data.SessionState.LoggedIn
import app.profile.data.SessionState.Pending
import app.profile.data.SessionState.SignedOut
import kotlin.collections.listOf
import app.analytics.login.ProfileTracker

class DeviceCodeViewModel(
    private val errorUiModelMapper: ErrorUiModelMapper,
    private val loginRepository: LoginRepository,
    private val deviceCodeStrings: DeviceCodeStrings,
    private val deviceCodeScreenData: DeviceCodeScreenData,
    private val userProfilesTracker: ProfileTracker,
    private val avatarRepository: AvatarRepository,
    private val previousProfilesContainer: ProfileListState,
) : ViewModel() {
    /**
     * Starts in Loading until the first device code arrives from the repository.
     */
    private val mutableUiState: MutableStateFlow<AddChildProfileState> =
        MutableStateFlow(AddChildProfileState.Loading)

    /**
     * Exposed read-only so only this view model changes the screen state.
     */
    val uiState = mutableUiState as StateFlow<AddChildProfileState>
    private var uiState2: AddChildProfileState? = null

    /**
     * Null means no navigation is pending; each event replaces the previous one.
     */
    private val mutableNavigationState = MutableStateFlow<DeviceCodeEvent?>(null)
    val navigationState = mutableNavigationState as StateFlow<DeviceCodeEvent?>

    private var loginJob: Job? = null

    init {
        // Collected for the lifetime of the view model, so states emitted by the repository before
        // login() is called are handled too.
        loginRepository.deviceCodeState.onEach { newDeviceCodeState ->
            when (newDeviceCodeState) {
                is DeviceCodeState.DeviceCodeReceived -> {
                    val activationUrl = newDeviceCodeState.verificationUrl.replace("https://", "")
                    when (val deviceCodeUiState = deviceCodeScreenData.deviceCodeUiState) {
                        DeviceCodeUiState.AddMoreAdultProfiles -> {
                            // The split layout shows the QR code and the typed code side by side;
                            // the URL part is marked with actionArgument true so it can be styled
                            // differently from the surrounding text.
                            DeviceCodeSplitUiModel(
                                qrCodeUri = newDeviceCodeState.verificationUrlComplete,
                                activationCode = newDeviceCodeState.activationCode,
                                activationDescription = createActivationDescriptionText(
                                    deviceCodeScreenData = deviceCodeScreenData,
                                ),
                                qrTitleText = deviceCodeStrings.getDeviceCodeTitle(
                                    isChildProfile = loginRepository.isChildProfile(),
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
                                    code = newDeviceCodeState.activationCode,
                                ),
                                activationDescriptionPart2 = SelrilixString(
                                    styledStrings = PersistentLists.EMPTY.addAll(
                                        Arrays.asList(
                                            Part(
                                                range = "Gå til ",
                                                actionArgument = false,
                                            ),
                                            Part(
                                                range = activationUrl,
                                                actionArgument = true,
                                            ),
                                            Part(
                                                range = " i en nettleser og ",
                                                actionArgument = false,
                                            ),
                                            Part(
                                                range = "tast inn koden",
                                                actionArgument = false,
                                            ),
                                            Part(
                                                range = " til venstre.",
                                                actionArgument = false,
                                            ),
                                        ),
                                    ),
                                ),
                                deviceCodeTracking = DeviceCodeTracking(),
                            ).let { AddChildProfileState.SplitUi(it) }
                        }
                        // These three states share the single-page layout; only the title and
                        // description strings vary between them.
                        DeviceCodeUiState.Default, DeviceCodeUiState.EEA,
                        is VelviBexWithCustomTitle,
                        -> {
                            DeviceCodeUiModel(
                                qrCodeUri = newDeviceCodeState.verificationUrlComplete,
                                activationCode = newDeviceCodeState.activationCode,
                                activationUrl = activationUrl,
                                titleText = deviceCodeStrings.getDeviceCodeTitle(
                                    isChildProfile = loginRepository.isChildProfile(),
                                    deviceCodeScreenData = deviceCodeScreenData,
                                ),
                                description = deviceCodeStrings.createActivationDescription(
                                    deviceCodeScreenData = deviceCodeScreenData,
                                ),
                                activationCodeContentDescription = deviceCodeStrings.formatUserCode(
                                    code = newDeviceCodeState.activationCode,
                                ),
                            ).let { AddChildProfileState.DeviceCodePage(it) }
                        }
                        is ChildrenVelviBex -> {
                            // If no avatar matches selectedAvatar, avatarUrl falls back to an
                            // empty string rather than failing.
                            avatarRepository.getAvatars().find {
                                it.id == deviceCodeUiState.selectedAvatar
                            }.let { selectedAvatar ->
                                ChildrenDeviceCodeUiModel(
                                    qrCodeUri = newDeviceCodeState.verificationUrlComplete,
                                    titleText = deviceCodeStrings.getDeviceCodeTitle(
                                        isChildProfile = loginRepository.isChildProfile(),
                                        deviceCodeScreenData = deviceCodeScreenData,
                                    ),
                                    description = deviceCodeStrings.createActivationDescription(
                                        deviceCodeScreenData = deviceCodeScreenData,
                                    ),
                                    avatarUrl = selectedAvatar?.images?.head ?: "",
                                )
                            }.let { AddChildProfileState.ChildrenLogin(it) }
                        }
                        is ChildrenVelviBexProceedToUserProfilesAsOverlay -> {
                            avatarRepository.getAvatars().find {
                                it.id == deviceCodeUiState.selectedAvatar
                            }.let { selectedAvatar ->
                                ChildrenDeviceCodeUiModel(
                                    qrCodeUri = newDeviceCodeState.verificationUrlComplete,
                                    titleText = deviceCodeStrings.getDeviceCodeTitle(
                                        isChildProfile = loginRepository.isChildProfile(),
                                        deviceCodeScreenData = deviceCodeScreenData,
                                    ),
                                    description = deviceCodeStrings.createActivationDescription(
                                        deviceCodeScreenData = deviceCodeScreenData,
                                    ),
                                    avatarUrl = selectedAvatar?.images?.head ?: "",
                                )
                            }.let { AddChildProfileState.ChildrenLogin(it) }
                        }
                    }.also { addChildProfileState ->
                        mutableUiState.value = addChildProfileState
                        // Keeps a copy of the last device-code screen so it is not lost when an
                        // EEA waiting or error state later overwrites mutableUiState.
                        uiState2 = addChildProfileState
                        // -1 means the time the code was shown has not been recorded yet
                        if (userProfilesTracker.startTimeMillis == -1L) {
                            // Recorded only on the first code received after login() reset it, so
                            // a refreshed code does not restart the elapsed-seconds measurement.
                            userProfilesTracker.startTimeMillis = System.currentTimeMillis()
                        }
                    }
                }
                is DeviceCodeState.LoginCompleted -> completeLogin(
                    startProfileEntryCount = newDeviceCodeState.loggedInIdentitiesCount,
                )
                is DeviceCodeState.LoggedInButEEAWasCancelled -> {
                    // After an EEA cancellation, a confirmed login still navigates with
                    // EEA_CANCELLED, while a session that never becomes logged in within the
                    // timeout just closes the screen.
                    loginRepository.awaitEeaStatus(
                        startProfileEntryCount = newDeviceCodeState.loggedInIdentitiesCount,
                    ).run repeat@{
                        when (this@repeat) {
                            SignedOut, Pending -> {
                                mutableNavigationState.value =
                                    DeviceCodeEvent.CloseFragment
                            }
                            is LoggedIn -> {
                                mutableNavigationState.value =
                                    DeviceCodeEvent.NavigationEvent(
                                        navigation = NavigationModel(
                                            navigationType = EEA_CANCELLED,
                                        ),
                                    )
                            }
                        }
                    }
                }
                is DeviceCodeState.EEAInProgress -> {
                    // EEA confirmation is pending, so the code screen is replaced by a waiting
                    // screen.
                    mutableUiState.value = AddChildProfileState.EEAWaitingScreen
                }
                is DeviceCodeState.Error -> {
                    val exception = newDeviceCodeState.exception
                    // A cancelled login is not shown as an error; TimeoutCancellationException is
                    // a CancellationException, so a timeout also leaves the screen state unchanged
                    // and only closes the fragment below.
                    if (exception !is CancellationException) {
                        mutableUiState.value = AddChildProfileState.Error(
                            errorUiModelMapper.toErrorUiModel(exception),
                        )
                    }
                    // A timeout closes the screen instead of leaving the user on an expired code.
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
            AddMoreAdultProfiles, is ChildrenVelviBex, is ChildrenVelviBexProceedToUserProfilesAsOverlay,
            Default, EEA,
            -> "For å logge på Exampletv trenger du en\nmobiltelefon, et nettbrett eller en datamaskin."
        }

    /**
     * The custom-title text prepends the resume hint to the scan instructions, separated by a
     * blank line.
     */
    private fun getDescriptionTextForQrCode(deviceCodeScreenData: DeviceCodeScreenData): String =
        when (deviceCodeScreenData.deviceCodeUiState) {
            is VelviBexWithCustomTitle ->
                "Da kan du raskt finne den igjen og fortsette der du slapp.\n\nSkann QR-koden med mobilkameraet\nditt for å logge på."
            AddMoreAdultProfiles, is ChildrenVelviBex, is ChildrenVelviBexProceedToUserProfilesAsOverlay,
            Default, EEA,
            -> "Skann QR-koden med mobilkameraet ditt for å logge på med profilen din. Flere kan logge seg på samme TV med sin egen Exampletv-profil.\n\nBarn under 13 år kan få barneprofil."
        }

    /**
     * The EEA title differs for child and adult profiles; every other state except the
     * custom-title one uses the plain browser title.
     */
    private fun createActivationTitleText(
        deviceCodeScreenData: DeviceCodeScreenData,
        mIsChildProfile: Boolean,
    ): String =
        when (val deviceCodeUiState = deviceCodeScreenData.deviceCodeUiState) {
            is VelviBexWithCustomTitle ->
                deviceCodeStrings.context.getString(2131886936, deviceCodeUiState.customTitle)
            // For EEA, mIsChildProfile selects between the two residency-confirmation titles.
            EEA -> if (mIsChildProfile) {
                "Logg på med nettleser for å bekrefte bostedsadresse"
            } else {
                "Gå til nettleseren for å bekrefte norsk bostedsadresse"
            }
            AddMoreAdultProfiles, is ChildrenVelviBex, is ChildrenVelviBexProceedToUserProfilesAsOverlay,
            Default,
            -> "Logg på med nettleser"
        }

    private suspend fun completeLogin(startProfileEntryCount: Int) {
        // The overlay child flow opens user profiles in startup mode once the session is logged
        // in; EEA navigates straight away without waiting for the session.
        when (deviceCodeScreenData.deviceCodeUiState) {
            is ChildrenVelviBexProceedToUserProfilesAsOverlay -> {
                when (loginRepository.awaitEeaStatus(
                    startProfileEntryCount = startProfileEntryCount,
                )) {
                    SignedOut, Pending -> mutableNavigationState.value =
                        DeviceCodeEvent.CloseFragment
                    is LoggedIn -> mutableNavigationState.value =
                        DeviceCodeEvent.NavigationEvent(
                            navigation = UserProfilesNavigationModelLegacy(
                                isInStartupMode = true,
                            ),
                        )
                }
            }
            AddMoreAdultProfiles, is ChildrenVelviBex, Default, is VelviBexWithCustomTitle,
            -> {
                handleLoggedInState(
                    sessionState = loginRepository.awaitEeaStatus(
                        startProfileEntryCount = startProfileEntryCount,
                    ),
                )
            }
            // EEA completion does not wait for the session state, unlike the other branches.
            EEA -> mutableNavigationState.value = DeviceCodeEvent.NavigationEvent(
                navigation = EeaLoginCompleteNavigation(),
            )
        }
        // Tracking runs after navigation has been set, and every state except the overlay variant
        // reports completion with the seconds since the code was first shown.
        when (deviceCodeScreenData.deviceCodeUiState) {
            AddMoreAdultProfiles -> userProfilesTracker.trackEvent(
                screenTrackingPath = "add-profile",
                event = "completed",
                secondsSinceShown = userProfilesTracker.elapsedSeconds(),
            )
            is ChildrenVelviBexProceedToUserProfilesAsOverlay, -> Unit
            is ChildrenVelviBex -> userProfilesTracker.trackEvent(
                screenTrackingPath = "sales-pitch-child-profile",
                event = "logon-completed",
                secondsSinceShown = userProfilesTracker.elapsedSeconds(),
            )
            Default, EEA, is VelviBexWithCustomTitle,
            -> userProfilesTracker.trackEvent(
                screenTrackingPath = "log-on",
                event = "completed",
                secondsSinceShown = userProfilesTracker.elapsedSeconds(),
            )
        }
    }

    /**
     * SignedOut or Pending after the wait still sends the user to the home slide menu instead of
     * closing the screen.
     */
    private fun handleLoggedInState(sessionState: SessionState) {
        mutableNavigationState.value = when (sessionState) {
            SignedOut, Pending -> DeviceCodeEvent.DisplayUserInfo(
                userInfoToShow = SlideMenuNavigationModelLegacy(
                    navigationType = SLIDE_MENU_HOME,
                ),
            )
            is LoggedIn -> {
                // More than one profile sends the user to profile selection; with exactly one, it
                // is stored as the only previous profile and the user goes to the slide menu.
                when (sessionState.allProfiles.size > 1) {
                    true -> DeviceCodeEvent.DisplayUserInfo(
                        userInfoToShow = UserProfilesNavigationModelLegacy(),
                    )
                    false -> {
                        // Assumes the single profile is an Adult; a child profile here would throw
                        // ClassCastException. An empty list cannot reach this branch, because
                        // awaitEeaStatus only returns LoggedIn with at least
                        // startProfileEntryCount profiles, or the current state after timeout,
                        // which could hold zero profiles and then fail on index 0.
                        previousProfilesContainer.profiles =
                            (sessionState.allProfiles[0] as Adult).let { adultProfile ->
                                AdultProfile(
                                    adultProfile = adultProfile,
                                    name = adultProfile.shortName,
                                    fullName = adultProfile.name,
                                    isSelected = false,
                                    imageUrl = "",
                                    profileAnimationState = ProfileAnimationState.NoAnimation,
                                    isChildProfile = false,
                                    email = adultProfile.email,
                                ).run { listOf(this) }
                            }
                        DeviceCodeEvent.DisplayUserInfo(
                            userInfoToShow = SlideMenuNavigationModelLegacy(
                                navigationType = SLIDE_MENU_HOME,
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Starts a device-code login. The context string reflects where the user came from, eea is set
     * only for the EEA screen, and child-promotion states target the selected avatar's child
     * profile path.
     */
    fun login() {
        mutableUiState.value = AddChildProfileState.Loading
        // Resets the shown-time marker so the next DeviceCodeReceived stamps a fresh start time
        // for this login attempt.
        userProfilesTracker.startTimeMillis = -1L
        // Cancels any earlier code login before starting a new one, so only one doCodeLogin runs
        // per view model.
        loginJob?.cancel()
        loginJob = viewModelScope.launch {
            loginRepository.loginService.doCodeLogin(
                acrValue = when (deviceCodeScreenData.navigatingToDeviceCodeLoginFrom) {
                    FilmPageFavoriteButton -> AcrValue.NrkLogOnContext(
                        context = "nrktvFilmPageFavoriteButton",
                    )
                    ProgramPageFavoriteButton -> AcrValue.NrkLogOnContext(
                        context = "nrktvProgramPageFavoriteButton",
                    )
                    SeriesPageFavoriteButton -> AcrValue.NrkLogOnContext(
                        context = "nrktvSeriesPageFavoriteButton",
                    )
                    SeriesPageLoginPrompt -> AcrValue.NrkLogOnContext(
                        context = "nrktvSeriesPageLogonPrompt",
                    )
                    SeriesPageLoginPromptChild -> AcrValue.NrkLogOnContext(
                        context = "nrktvLogonChildProfilePromotionSeriesPage",
                    )
                    ProfileTabLogin -> AcrValue.NrkLogOnContext(
                        context = "nrktvProfileTabLogin",
                    )
                    LoginMoreFromProfileTab -> AcrValue.NrkLogOnContext(
                        context = "nrktvLoginMoreFromProfileTab",
                    )
                    ConfirmNorwegianResidency -> AcrValue.NrkLogOnContext(
                        context = "nrktvConfirmNorwegianResidency",
                    )
                    ContinueWatchingFavoriteButton -> AcrValue.NrkLogOnContext(
                        context = "nrktvVidereseingFavoriteButton",
                    )
                    FrontpageLoginPrompt -> AcrValue.NrkLogOnContext(
                        context = "nrktvFrontpageLoginPrompt",
                    )
                    FullscreenSalesPitch -> AcrValue.NrkLogOnContext(
                        context = "nrktvSalesPitchFullscreen",
                    )
                    FullscreenSalesPitchWatchAsAdult -> AcrValue.NrkLogOnContext(
                        context = "nrktvSalesPitchFullscreenWatchAsAdult",
                    )
                    FullscreenSalesPitchWatchAsChild -> AcrValue.NrkLogOnContext(
                        context = "nrktvSalesPitchFullscreenWatchAsChild",
                    )
                    TelteRoPromotion -> AcrValue.NrkLogOnContext(
                        context = "nrktvTelteRoPromotion",
                    )
                    SettingsLoginButton -> AcrValue.NrkLogOnContext(
                        context = "nrktvSettingsLogOnButton",
                    )
                    LoginPromptFromPlayer -> AcrValue.NrkLogOnContext(
                        context = "nrktvLogonPromptFromPlayer",
                    )
                    LoginChildProfilePromotionPlayer -> AcrValue.NrkLogOnContext(
                        context = "nrktvLogonChildProfilePromotionPlayer",
                    )
                    ChildrensVelviBex -> AcrValue.NrkLogOnContext(
                        context = "nrktvChildrensLogonPromotion",
                    )
                    EksProfilVelgerA -> AcrValue.NrkLogOnContext(
                        context = "eks-profilvelger-a",
                    )
                    EksProfilVelgerB -> AcrValue.NrkLogOnContext(
                        context = "eks-profilvelger-b",
                    )
                    EksProfilVelgerC -> AcrValue.NrkLogOnContext(
                        context = "eks-profilvelger-c",
                    )
                    EksProfilVelgerD -> AcrValue.NrkLogOnContext(
                        context = "eks-profilvelger-d",
                    )
                },
                eea = deviceCodeScreenData.deviceCodeUiState == EEA,
                targetPaxOverride = when (val deviceCodeUiState = deviceCodeScreenData.deviceCodeUiState) {
                    is ChildrenVelviBex -> "/child/${deviceCodeUiState.selectedAvatar}"
                    is ChildrenVelviBexProceedToUserProfilesAsOverlay ->
                        "/child/${deviceCodeUiState.selectedAvatar}"
                    Default, is VelviBexWithCustomTitle, AddMoreAdultProfiles,
                    EEA,
                    -> null
                },
            )
        }
    }

    /**
     * Clears the shown-time marker so a later screen does not measure from this one's start.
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
            // Suspends until a LoggedIn state holds at least startProfileEntryCount profiles; a
            // SignedOut or Pending state never matches, so only the ten-second timeout ends the
            // wait in those cases and the current value is returned instead.
            stateFlow.first { sessionState ->
                sessionState is LoggedIn && sessionState.allProfiles.size >= startProfileEntryCount
            }
        }
            ?: stateFlow.value
}
