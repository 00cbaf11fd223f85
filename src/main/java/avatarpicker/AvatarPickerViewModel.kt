/*
 * Loads avatars from storage, builds a page of AvatarUiModel entries with shuffled fade-in delays,
 * and publishes that page through pickerState, while selectedAvatar holds the current choice as
 * Compose state. The page has to be published by loadAvatars before selectAvatar or
 * saveSelectedAvatar can act, because both read pickerState as an AvatarsPage. saveSelectedAvatar
 * then marks every model with an animation state, flags the selection for animation, sends the
 * avatar href through loginService and tracks the event.
 */
package avatarpicker

import app.analytics.login.ProfileTracker
import app.common.launchInLifecycleWithDispatcher
import app.login4.LoginRepository
import app.profile.data.Profile.Child
import app.profile.data.ProfileDataSource
import app.profile.data.SessionState
import app.profile.data.hasChildProfiles
import app.ui.avatar.AvatarRepository
import app.ui.avatar.AvatarStorage
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import no.renrolor.tv.core.profiles.Avatar

/**
 * Step between fade-in delays; with three avatars the delays are 0, 110 and 220 in shuffled order.
 */
private const val XPositionRange = 110

class AvatarPickerViewModel(
    private val avatarStorage: AvatarStorage,
    private val avatarRepository: AvatarRepository,
    private val loginRepository: LoginRepository,
    private val userProfileStorage: ProfileDataSource,
    val userProfilesTracker: ProfileTracker
) : ViewModel() {

    /**
     * Stays null until loadAvatars publishes either a page or the error page.
     */
    internal val _pickerState: MutableStateFlow<AvatarPickerState?> = MutableStateFlow(null)

    val pickerState: StateFlow<AvatarPickerState?> = _pickerState

    /**
     * Written by buildAvatarsPage when a child's current avatar is in the list, by selectAvatar,
     * and by saveSelectedAvatar, which sets animateSelected to true.
     */
    internal val _selectedAvatar: MutableState<SelectedAvatar?> = mutableStateOf(null)
    val selectedAvatar: State<SelectedAvatar?> = _selectedAvatar

    /**
     * Read once when the ViewModel is built, so later session changes do not alter the cancel
     * button that saveSelectedAvatar shows.
     */
    private val isLoggedIn = loginRepository.isChildProfile()

    /**
     * Decides hasInitialFocus. If the child has no avatar, every index returns true. An id of
     * "placeholder" matches only index 0. A profile that is missing or is not a Child gives false.
     */
    private fun isCurrentAvatar(profileId: String, avatar: Avatar, index: Int): Boolean {
        val selectedProfile = when (val userSession = loginRepository.session) {
            is SessionState.LoggedIn -> userSession.allProfiles.firstOrNull { it.profileId == profileId }
            SessionState.SignedOut -> null
            SessionState.Pending -> null
        }
        return if (selectedProfile is Child) {
            when {
                selectedProfile.avatar == null -> true
                selectedProfile.avatar?.id == "placeholder" && index == 0 -> true
                else -> selectedProfile.avatar?.id == avatar.id
            }
        } else {
            false
        }
    }

    /**
     * xPositions must be at least as long as avatars, which holds because loadAvatars builds one
     * delay per avatar. If several avatars match the child's id, the last one wins; if none match,
     * the earlier selection is left unchanged.
     */
    private fun buildAvatarsPage(profileId: String, avatars: List<Avatar>, xPositions: List<Int>, selectedChild: Child?) =
        persistentListOf<AvatarUiModel>().builder().apply {

            avatars.forEachIndexed { index, avatar ->
                if (selectedChild != null && selectedChild.avatar?.id == avatar.id) {
                    _selectedAvatar.value = SelectedAvatar(index, avatar, false)
                }

                val currentAvatar = isCurrentAvatar(profileId, avatar, index)
                add(
                    AvatarUiModel(
                        avatar = avatar,
                        hasInitialFocus = currentAvatar,
                        fadeInDelay = xPositions[index],
                    )
                )
            }
        }.build()

    fun loadAvatars(profileId: String) {
        // The first argument sets the error page, so failures inside the block end on ErrorPage
        // rather than leaving the state null.
        launchInLifecycleWithDispatcher({ _pickerState.value = AvatarPickerState.ErrorPage }) {
            val avatars = avatarStorage.getAvatars()?.avatars
            // If avatars are missing or empty trigger loading the avatars from the repository and show the error page
            if (avatars.isNullOrEmpty()) {
                // Storage is not read again here, so the avatars appear only on a later call to
                // loadAvatars.
                avatarRepository.loadAvatars()
                _pickerState.value = AvatarPickerState.ErrorPage
                return@launchInLifecycleWithDispatcher
            }

            // assign random avatar x positions
            val xPositions =
                avatars?.mapIndexed { index: Int, _: Avatar -> index * XPositionRange }?.shuffled() ?: emptyList()

            // A logged-in session with children needs profileId to match a Child, otherwise
            // nothing is emitted; it then shows a cancel button. A session without children and a
            // Pending session both route to device code with no preselection. SignedOut emits
            // nothing, and pickerState keeps its earlier value.
            when (val userSession = loginRepository.session) {
                is SessionState.LoggedIn -> if (userSession.hasChildProfiles) {
                    val selectedChild =
                        userSession.allProfiles.filterIsInstance<Child>().firstOrNull { it.profileId == profileId }
                    if (selectedChild != null && avatars != null) {
                        val avatarsPage = buildAvatarsPage(profileId, avatars, xPositions, selectedChild)
                        avatarsPage?.let {
                            _pickerState.emit(
                                AvatarPickerState.AvatarsPage(
                                    avatars = avatarsPage,
                                    showCancelButton = true,
                                    navigateToDeviceCode = false
                                )
                            )
                        }
                    }
                } else if (avatars != null) {
                    val avatarsPage = buildAvatarsPage(profileId, avatars, xPositions, null)
                    avatarsPage?.let {
                        _pickerState.emit(
                            AvatarPickerState.AvatarsPage(
                                avatars = avatarsPage,
                                showCancelButton = false,
                                navigateToDeviceCode = true
                            )
                        )
                    }
                }

                SessionState.Pending -> if (avatars != null) {
                    val avatarsPage = buildAvatarsPage(profileId, avatars, xPositions, null)
                    avatarsPage?.let {
                        _pickerState.emit(
                            AvatarPickerState.AvatarsPage(
                                avatars = avatarsPage,
                                showCancelButton = false,
                                navigateToDeviceCode = true
                            )
                        )
                    }
                }

                SessionState.SignedOut -> {}
            }
        }
    }

    /** The phone's choice of the avatar at [index] on the page; saveSelectedAvatar saves it. */
    fun selectAvatar(index: Int) {
        // Does nothing until a page is loaded; index must lie within page.avatars or the list
        // access throws.
        val page = _pickerState.value as? AvatarPickerState.AvatarsPage ?: return
        _selectedAvatar.value = SelectedAvatar(index, page.avatars[index].avatar, false)
    }

    fun setAvatarPickerShown(profileId: String) {
        // Runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            userProfileStorage.setAvatarPickerShown(profileId)
        }
    }

    fun saveSelectedAvatar(profileId: String): Boolean {
        // Returns false only when nothing is selected; otherwise true is returned at once, before
        // the launched work runs.
        val selectedAvatar = _selectedAvatar.value?.avatar ?: return false

        viewModelScope.launch {
            (_pickerState.value as? AvatarPickerState.AvatarsPage)?.let {
                val newAvatars = persistentListOf<AvatarUiModel>().builder().apply {
                    it.avatars.forEach { avatarUiModel ->
                        val animationState = if (avatarUiModel.avatar.id == selectedAvatar.id) {
                            AvatarPickerAction.AvatarPickerActionSecond
                        } else {
                            AvatarPickerAction.AvatarPickerActionThird
                        }

                        add(
                            avatarUiModel.copy(animationState = animationState)
                        )
                    }
                }.build()

                // The UI state is published before updateAvatar runs, so the animation shows
                // whatever the call does. If the call throws, tracking is skipped.
                _pickerState.value = AvatarPickerState.AvatarsPage(
                    avatars = newAvatars,
                    showCancelButton = isLoggedIn,
                    navigateToDeviceCode = false,
                )
                val previousAvatar = _selectedAvatar.value
                _selectedAvatar.value = previousAvatar?.copy(animateSelected = true)
                loginRepository.loginService.updateAvatar(profileId, selectedAvatar.href)
                ProfileTracker.trackEvent(
                    userProfilesTracker,
                    "avatar-picker",
                    "select-avatar",
                    "avatarId: ${selectedAvatar.id}",
                    null
                )
            }
        }
        return true
    }

    fun updateAvatarAndroidTv(profileId: String, selectedAvatar: Avatar) {
        viewModelScope.launch {
            // Refreshes identities only after the update call returns; neither pickerState nor
            // selectedAvatar is touched.
            loginRepository.loginService.updateAvatar(profileId, selectedAvatar.href)
            loginRepository.loginService.refreshIdentities()
        }
    }
}
