/*
 * Holds the profile-picker screen state and drives profile switching. On construction it starts
 * two collections in viewModelScope: error load states become error UI through showError, and
 * session updates rebuild the picker through IdentityListener. The IdentityListener job is kept so
 * it can be cancelled and restarted. Selecting a profile stops that listener and switches profile,
 * then emits a one-time login destination event on success. Failures in the welcome flow navigate
 * with a message instead. UI state is exposed read-only through uiState, and navigation events
 * through eventFlow.
 */
package app.onboarding.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.launchInLifecycleWithDispatcher
import app.error.ui.ErrorUiModel
import app.error.ui.ErrorUiModelMapper
import feature.login.profile.Profile as ProfileItem
import feature.login.profile.UserProfilesErrorFlowProvider
import feature.login.profile.resolveLoginDestination
import app.login4.LoginRepository
import app.login4.SwitchProfileResult
import app.preferences2.DebugFlags
import app.profile.data.Profile
import app.profile.data.ProfileDataSource
import app.profile.data.activeProfile
import profilepicker.ProfilePickerController
import app.state2.LoadState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType

class UserProfilesViewModel : ViewModel {
    @JvmField
    val loginRepository: LoginRepository
    @JvmField
    val errorFlowProvider: UserProfilesErrorFlowProvider
    @JvmField
    val errorUiModelMapper: ErrorUiModelMapper
    @JvmField
    val welcomeMessage: String
    internal val userProfilesStorage: ProfileDataSource
    @JvmField
    val canAddProfiles: () -> Boolean
    @JvmField
    val sessionTracker: () -> Boolean
    @JvmField
    val profilePickerState: ProfilePickerController
    @JvmField
    val debugFlags: DebugFlags
    /**
     * The last mapped profile list, passed back into mapProfiles on the next session update. It
     * stays empty until the first update.
     */
    internal var currentProfiles: List<ProfileItem>
    @JvmField
    var isWelcomeFlow: Boolean = false
    /**
     * Guards loadProfiles so only one destination event is emitted until a successful switch
     * clears it.
     */
    private var isIdentityBusy: Boolean = false
    /**
     * Only increased, once per showError call.
     */
    private var retryCount: Int = 0
    /**
     * Collection of sessionFlow. listenForIdentities replaces it, and selectProfile cancels it.
     */
    private var listenJob: Job
    private val selectProfileErrorHandler: UserProfilesCallback
    internal val mutableUiState: MutableStateFlow<ProfileUiState?>
    @JvmField
    val uiState: StateFlow<ProfileUiState?>
    internal val events: MutableSharedFlow<LogoAnimationType>
    @JvmField
    val eventFlow: SharedFlow<LogoAnimationType>

    constructor(
        loginRepository: LoginRepository,
        errorFlowProvider: UserProfilesErrorFlowProvider,
        errorUiModelMapper: ErrorUiModelMapper,
        welcomeMessage: String,
        userProfilesStorage: ProfileDataSource,
        canAddProfiles: () -> Boolean,
        sessionTracker: () -> Boolean,
        profilePickerRepository: ProfilePickerController,
        debugFlags: DebugFlags
    ) : super() {
        this.loginRepository = loginRepository
        this.errorFlowProvider = errorFlowProvider
        this.errorUiModelMapper = errorUiModelMapper
        this.welcomeMessage = welcomeMessage
        this.userProfilesStorage = userProfilesStorage
        this.canAddProfiles = canAddProfiles
        this.sessionTracker = sessionTracker
        this.profilePickerState = profilePickerRepository
        this.debugFlags = debugFlags

        // Starts as null, so observers can tell that no state has been published yet.
        this.mutableUiState = MutableStateFlow<ProfileUiState?>(null)
        this.uiState = mutableUiState
        // With no replay or buffer, an event emitted while nothing collects is dropped, and emit
        // waits for any active collectors.
        this.events = MutableSharedFlow()
        this.eventFlow = events

        this.currentProfiles = emptyList()
        // Only LoadState items from the error flow reach IdentityStateCollector, which maps them
        // and calls showError.
        errorFlowProvider.getFlow(viewModelScope).asSharedFlow()
            .filterIsInstance<LoadState>()
            .onEach(IdentityStateCollector(this))
            .launchIn(viewModelScope)

        this.listenJob = loginRepository.sessionFlow.onEach(IdentityListener(this)).launchIn(viewModelScope)
        this.selectProfileErrorHandler = UserProfilesCallback(0, this)
    }

    private suspend fun loadProfiles() {
        // Later calls return without emitting while the flag is set.
        if (isIdentityBusy) return
        isIdentityBusy = true
        events.emit(resolveLoginDestination(loginRepository, userProfilesStorage, debugFlags))
    }

    internal fun showError(error: ErrorUiModel) {
        // after repeated errors in the welcome flow the welcome message is shown instead
        if (isWelcomeFlow && retryCount >= 11) {
            profilePickerState.initialized = false
            viewModelScope.launch(block = NavigateNoAnimationAction(this, welcomeMessage))
        } else {
            mutableUiState.value = ProfileUiState.ErrorState(error)
        }
        retryCount++
    }

    fun dismissWelcomeScreen() {
        viewModelScope.launch {
            // The active profile is fetched before a fresh session listener starts, and its result
            // is not used here.
            userProfilesStorage.getActiveProfile()
            listenForIdentities()
        }
    }

    fun selectProfile(profile: Profile) {
        profilePickerState.initialized = false
        // Stopping the session listener keeps profile changes during the switch from rebuilding
        // the picker grid.
        listenJob.cancel()
        launchInLifecycleWithDispatcher(selectProfileErrorHandler) {
            when (loginRepository.switchProfile(profile)) {
                is SwitchProfileResult.ActiveProfileState -> {
                    // Clearing the guard lets loadProfiles emit the destination event for the new
                    // profile.
                    isIdentityBusy = false
                    loadProfiles()
                }
                // On failure nothing happens unless an active profile exists and the welcome flow
                // is on. In that case navigation carries a message naming that profile.
                SwitchProfileResult.LoginErrorState, SwitchProfileResult.ProfileSettingsErrorState -> loginRepository.session.activeProfile?.let { active ->
                    if (isWelcomeFlow) {
                        val name = active.name
                        val message = "Vi klarte ikke å bytte profil, fortsetter som $name."
                        viewModelScope.launch(block = NavigateNoAnimationAction(this@UserProfilesViewModel, message))
                    }
                }
            }
        }
    }

    fun listenForIdentities() {
        // Cancelling first keeps only one IdentityListener collection running at a time.
        listenJob.cancel()
        listenJob = loginRepository.sessionFlow.onEach(IdentityListener(this)).launchIn(viewModelScope)
    }
}
