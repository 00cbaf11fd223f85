/*
 * Drives the profile picker screen's state from the login session and an error flow. On
 * construction it subscribes to errors. Each state other than NoError becomes an Error UI state,
 * or, after many errors in startup mode, a navigation. It also stores the Boolean from
 * getProfiles() in isFirstLaunch. loadProfiles emits one login destination and sets
 * PrepareForAnimation, gated by a flag that restartLoginStateCollection clears. getUserProfiles,
 * restartLoginStateCollection and dismissWelcomeScreen each cancel profilesJob and start a fresh
 * collector that passes LoggedIn session states to loadUserProfilesCollector.
 */
package feature.login.profile

import app.analytics.login.ProfileTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ui.ErrorUiModel
import app.error.ui.ErrorUiModelMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.login4.LoginRepository
import app.navigation.legacy.EditProfileNavigationModel
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType
import no.renrolor.tv.core.common.navigation.model.UserProfilesScreenDataTv
import app.preferences2.DebugFlags
import app.profile.data.ProfileDataSource
import app.profile.data.SessionState
import profilepicker.ProfilePickerController
import app.state2.LoadState

class UserProfilesViewModel(
    internal val loginRepository: LoginRepository,
    private val errorFlowProvider: UserProfilesErrorFlowProvider,
    internal val errorUiModelMapper: ErrorUiModelMapper,
    internal val profileId: String?,
    internal val userProfilesStorage: ProfileDataSource,
    internal val screenData: UserProfilesScreenDataTv,
    internal val profilePickerRepository: ProfilePickerController,
    private val debugFlags: DebugFlags,
    internal val userProfilesTracker: ProfileTracker,
    internal val previousProfilesContainer: ProfileListState,
) : ViewModel() {

    /**
     * Stays null until an error arrives or loadProfiles first runs.
     */
    internal val mutableUiState = MutableStateFlow<UserProfilesUiState?>(null)
    val uiState: StateFlow<UserProfilesUiState?> = mutableUiState
    /**
     * Both shared flows keep the default of no replay, so a value emitted while nothing collects
     * is lost, and emit suspends until the current collectors take it.
     */
    internal val mutableEvents = MutableSharedFlow<EditProfileNavigationModel>()
    val events: SharedFlow<EditProfileNavigationModel> = mutableEvents
    internal val mutableProfileResults = MutableSharedFlow<LogoAnimationType>()
    val profileResults: SharedFlow<LogoAnimationType> = mutableProfileResults
    private val mutableIsFirstLaunch = MutableStateFlow(false)
    val isFirstLaunch: StateFlow<Boolean> = mutableIsFirstLaunch
    /**
     * Makes loadProfiles a one-shot; only restartLoginStateCollection sets it back to false.
     */
    private var animationsAlreadyPlayed = false
    var editMode = false
    internal var profilesJob: Job? = null
    /**
     * Counts onProfilesLoaded calls in either branch and is never reset here.
     */
    private var showCount: Int = 0

    init {
        errorFlowProvider
            .getFlow(viewModelScope)
            .asSharedFlow()
            .filterNot { it is LoadState.NoError }
            .onEach { onProfilesLoaded(errorUiModelMapper.mapErrorMessage(it)) }
            .launchIn(viewModelScope)
        viewModelScope.launch {
            mutableIsFirstLaunch.value = userProfilesStorage.getProfiles()
        }
    }

    internal suspend fun loadProfiles() {
        if (animationsAlreadyPlayed) return
        mutableProfileResults.emit(
            resolveLoginDestination(
                loginRepository = loginRepository,
                profileDataSource = userProfilesStorage,
                debugFlags = debugFlags,
            ),
        )
        // Set only after emit returns, so collectors of profileResults have received the
        // destination before the state becomes PrepareForAnimation.
        mutableUiState.value = UserProfilesUiState.PrepareForAnimation
        animationsAlreadyPlayed = true
    }

    internal fun onProfilesLoaded(errorUiModel: ErrorUiModel) {
        // After repeated errors in startup mode, navigate on instead of showing the error
        if (screenData.isInStartupMode && showCount >= 11) {
            // Reached on the twelfth call in startup mode, since showCount is 0 to 10 on the first
            // eleven calls and those show Error; it clears the picker's initialized flag before
            // navigating without animation.
            profilePickerRepository.initialized = false
            viewModelScope.launch {
                navigateNoAnimationEmitter(profileId)
            }
        } else {
            mutableUiState.value = UserProfilesUiState.Error(errorUiModel)
        }
        ++showCount
    }

    // Starts building the picker from the session; each logged-in state rebuilds it.
    fun getUserProfiles() {
        // Cancelling first keeps a single session collector even when this is called again.
        profilesJob?.cancel()
        profilesJob = loginRepository.sessionFlow
            .filterIsInstance<SessionState.LoggedIn>()
            .onEach { loadUserProfilesCollector(it) }
            .launchIn(viewModelScope)
    }

    fun onEditProfileSelected() {
        when (val loginState = loginRepository.session) {
            is SessionState.LoggedIn -> {
                // With exactly one profile, the edit event targets the active profile directly;
                // with zero or several, edit mode toggles and the session collector restarts.
                if (loginState.allProfiles.size == 1) {
                    viewModelScope.launch {
                        mutableEvents.emit(
                            EditProfileNavigationModel(loginState.activeProfile.profileId),
                        )
                    }
                } else {
                    editMode = !editMode
                    restartLoginStateCollection()
                }
            }
            // No profile to edit, so nothing happens.
            SessionState.SignedOut, SessionState.Pending -> Unit
        }
    }

    private fun restartLoginStateCollection() {
        errorFlowProvider.refresh(viewModelScope)
        // The previous profilesJob is cancelled before being replaced, so only one collector runs.
        profilesJob?.cancel()
        profilesJob = loginRepository.sessionFlow
            .filterIsInstance<SessionState.LoggedIn>()
            .onEach {
                loadUserProfilesCollector(it)
            }
            .launchIn(viewModelScope)
        // Clearing the gate lets the next loadProfiles emit a destination and set
        // PrepareForAnimation again.
        animationsAlreadyPlayed = false
    }

    fun dismissWelcomeScreen() {
        viewModelScope.launch {
            userProfilesStorage.getActiveProfile()
            // Restamps createdTimeStamp with the current time on each profile in
            // NewProfileAnimation, while NoAnimation profiles pass through unchanged; Adult and
            // Child need separate branches because each has its own copy.
            val updated = previousProfilesContainer.profiles.map { profile ->
                when (val animationState = profile.animationState) {
                    is ProfileAnimationState.NewProfileAnimation -> when (profile) {
                        is Profile.Adult -> profile.copy(
                            animationState = animationState.copy(createdTimeStamp = System.currentTimeMillis()),
                        )
                        is Profile.Child -> profile.copy(
                            animationState = animationState.copy(createdTimeStamp = System.currentTimeMillis()),
                        )
                    }
                    ProfileAnimationState.NoAnimation -> profile
                }
            }
            // Written back before the collector restarts, and all of this runs in the launched
            // coroutine after getActiveProfile returns.
            previousProfilesContainer.profiles = updated
            profilesJob?.cancel()
            profilesJob = loginRepository.sessionFlow
                .filterIsInstance<SessionState.LoggedIn>()
                .onEach { loadUserProfilesCollector(it) }
                .launchIn(viewModelScope)
        }
    }
}
