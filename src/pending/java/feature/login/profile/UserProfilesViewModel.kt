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
import app.login4.LoginRepository2
import app.navigation.legacy.EditProfileNavigation
import no.renrolor.tv.core.common.navigation.model.UserProfilesScreenDataTv
import app.preferences2.DebugFlags
import app.profile.data.ProfileDataSource
import app.profile.data.SessionState
import profilepicker.ProfilePickerController
import app.state2.LoadState

class UserProfilesViewModel(
    private val loginRepository: LoginRepository2,
    private val errorFlowProvider: UserProfilesErrorFlowProvider,
    private val errorUiModelMapper: ErrorUiModelMapper,
    private val profileId: String?,
    private val userProfilesStorage: ProfileDataSource,
    private val screenData: UserProfilesScreenDataTv,
    private val profilePickerRepository: ProfilePickerController,
    private val debugFlags: DebugFlags,
    private val userProfilesTracker: ProfileTracker,
    internal val previousProfilesContainer: ProfileListState,
) : ViewModel() {

    private val mutableUiState = MutableStateFlow<UserProfilesUiState?>(null)
    val uiState: StateFlow<UserProfilesUiState?> = mutableUiState
    private val mutableEvents = MutableSharedFlow<EditProfileNavigation>()
    val events: SharedFlow<EditProfileNavigation> = mutableEvents
    private val mutableProfileResults = MutableSharedFlow<LoginDestination>()
    val profileResults: SharedFlow<LoginDestination> = mutableProfileResults
    private val mutableIsFirstLaunch = MutableStateFlow(false)
    val isFirstLaunch: StateFlow<Boolean> = mutableIsFirstLaunch
    private var animationsAlreadyPlayed = false
    var editMode = false
    private var profilesJob: Job? = null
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

    private suspend fun loadProfiles() {
        // Guards against emitting a second login destination and replaying the prepare state once
        // animations have run; restartLoginStateCollection clears it.
        if (animationsAlreadyPlayed) return
        mutableProfileResults.emit(
            loginRepository.resolveLoginDestination(
                userProfilesStorage = userProfilesStorage,
                debugFlags = debugFlags,
            ),
        )
        // Set after the destination is emitted, so collectors of profileResults see the result
        // before the UI switches to the animation state.
        mutableUiState.value = UserProfilesUiState.PrepareForAnimationState
        animationsAlreadyPlayed = true
    }

    private fun onProfilesLoaded(errorUiModel: ErrorUiModel) {
        // After repeated errors in startup mode, navigate on instead of showing the error
        if (screenData.isInStartupMode && showCount >= 11) {
            profilePickerRepository.setInitialized(false)
            viewModelScope.launch {
                navigateFromLogin(profileId)
            }
        } else {
            mutableUiState.value = UserProfilesUiState.ErrorState(errorUiModel)
        }
        // Counted after the branch, so the threshold check sees how many errors came before this
        // one.
        ++showCount
    }

    fun onEditProfileSelected() {
        when (val loginState = loginRepository.getSession()) {
            is SessionState.LoggedIn -> {
                // With a single profile there is nothing to pick, so editing goes straight to that
                // profile instead of toggling edit mode.
                if (loginState.allProfiles.size == 1) {
                    viewModelScope.launch {
                        mutableEvents.emit(
                            EditProfileNavigation(loginState.activeProfile.profileId),
                        )
                    }
                } else {
                    editMode = !editMode
                    restartLoginStateCollection()
                }
            }
            // No profile to edit while signed out or pending, so the tap is ignored.
            SessionState.SignedOut, SessionState.Pending -> Unit
        }
    }

    private fun restartLoginStateCollection() {
        errorFlowProvider.refresh(viewModelScope)
        // The previous profilesJob is overwritten, not cancelled, so each restart adds another
        // collector.
        profilesJob = loginRepository.stateFlow
            .filterIsInstance<SessionState.LoggedIn>()
            .onEach {
                loadUserProfilesCollector(it)
            }
            .launchIn(viewModelScope)
        // Cleared after collection starts so the next loadProfiles call runs again.
        animationsAlreadyPlayed = false
    }

    fun dismissWelcomeScreen() {
        viewModelScope.launch {
            userProfilesStorage.getActiveProfile()
            // Every new-profile animation gets the current time as its timestamp; Idle profiles
            // stay unchanged.
            val updated = previousProfilesContainer.profiles.map { profile ->
                when (val animationState = profile.animationState) {
                    is ProfileAnimationState.NewProfileAnimation -> when (profile) {
                        is ProfileItem.WithLetter -> profile.copy(
                            animationState = animationState.copyWithTimestamp(System.currentTimeMillis()),
                        )
                        is ProfileItem.WithoutLetter -> profile.copy(
                            animationState = animationState.copyWithTimestamp(System.currentTimeMillis()),
                        )
                    }
                    ProfileAnimationState.Idle -> profile
                }
            }
            // The stamped list is stored before collection restarts, so collectors read the
            // updated animation states.
            previousProfilesContainer.profiles = updated
            profilesJob = loginRepository.stateFlow
                .filterIsInstance<SessionState.LoggedIn>()
                .onEach { loadUserProfilesCollector(it) }
                .launchIn(viewModelScope)
        }
    }
}
