/*
 * Turns a chosen profile into a QR-code edit screen and closes that screen again once the session
 * changes. selectProfile reads the logged-in session, fetches a deep link for adding or editing
 * according to the injected action, and publishes an adult or child UI state built from the link.
 * A per-link expiry task is started alongside. updateAndClose refreshes identities and then races
 * an 800 ms fallback against the next session emission, so the screen returns to idle and the
 * tracker is told whether anything changed.
 */
package app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.login.ProfileTracker
import app.common.isNonAdultAge
import app.common.launchInLifecycleWithDispatcher
import app.compose3.SelrilixString
import app.error.ui.ErrorUiModelMapper
import app.login4.LoginRepository
import app.navigation.legacy.NavigateToEdit
import app.profile.data.ActiveProfile
import app.profile.data.Profile
import app.profile.data.SessionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import no.renrolor.innlogging.library.model.Failure
import no.renrolor.innlogging.library.model.Success
import no.renrolor.tv.core.common.NavigationType

/**
 * The tracker is exposed as a plain JVM field so its start time can be read and written directly
 * from the view model's branches.
 */
internal class EditProfileViewModel(
    private val loginRepository: LoginRepository,
    private val editProfileViewModelState: ProfileEditAction,
    private val errorUiModelMapper: ErrorUiModelMapper,
    @JvmField
    internal val userProfilesTracker: ProfileTracker,
) : ViewModel() {
    /**
     * Set during selectProfile and read later by updateAndClose when reporting the exit, so
     * selectProfile must run first for the flag to reflect the shown profile.
     */
    private var isCurrentProfile = false

    /**
     * Starts as loading and is reset to loading on every selectProfile call before any work
     * begins.
     */
    internal val mutableUiState = MutableStateFlow<EditProfileUiState>(EditProfileUiState.LoadingState)
    val uiState: StateFlow<EditProfileUiState> = mutableUiState

    /**
     * Holds at most one expiry task, so reselecting a profile never leaves an older link's timer
     * running.
     */
    private var expiryJob: Job? = null

    /**
     * Only a logged-in session leads to a QR screen. Pending and signed-out sessions drop straight
     * back to idle.
     */
    fun selectProfile(selectedProfileId: String) {
        mutableUiState.value = EditProfileUiState.LoadingState
        when (val sessionState = loginRepository.session) {
            is SessionState.LoggedIn -> {
                launchInLifecycleWithDispatcher(onError = { throwable ->
                    mutableUiState.value = EditProfileUiState.IdleState
                }) {
                    // Throws if no profile in the session has this id.
                    val editedProfile = sessionState.allProfiles.first { it.profileId == selectedProfileId }
                    isCurrentProfile = editedProfile.isChild
                    // The action is fixed for the view model's lifetime, so every selection uses
                    // the same kind of link. Adding a profile needs no profile id.
                    val deepLinkResult = when (editProfileViewModelState) {
                        ProfileEditAction.AddProfile -> {
                            loginRepository.loginService.getAddChildProfileDeepLink()
                        }

                        ProfileEditAction.EditProfileInfo -> {
                            loginRepository.loginService.getEditProfileInfoDeepLink(
                                profileId = selectedProfileId,
                                isChildProfile = editedProfile is Profile.Child,
                            )
                        }
                    }

                    // A failed link lookup gives the idle state rather than a partial screen.
                    when (deepLinkResult) {
                        is Failure -> mutableUiState.value = EditProfileUiState.IdleState
                        is Success -> {
                            // The active variants are matched first and set no state and start no
                            // tracking time.
                            when (val activeProfile = editedProfile) {
                                is ActiveProfile.ActiveAdult -> Unit
                                is ActiveProfile.ActiveChild -> Unit

                                is Profile.Adult -> {
                                    mutableUiState.value = EditProfileUiState.AdultProfile(
                                        title = SelrilixString.create {
                                            textNormal("Skann QR-koden for å redigere ")
                                            textBold(activeProfile.name)
                                        },
                                        profileId = activeProfile.email.orEmpty(),
                                        bigButtonTitle = deepLinkResult.value.urlComplete,
                                        isTitleDisplayable = activeProfile.ageLimit.isNonAdultAge(),
                                        ageTitle = activeProfile.ageLimit.orEmpty(),
                                    )
                                    // -1 marks an unset start time, so only the first QR screen
                                    // shown records when viewing began. Later selections keep the
                                    // original time.
                                    if (userProfilesTracker.startTimeMillis == -1L) {
                                        userProfilesTracker.startTimeMillis = System.currentTimeMillis()
                                    }
                                }
                                is Profile.Child -> {
                                    // For example, a child aged 7 gets the name, a comma and then
                                    // "7 år" in bold after the prompt.
                                    val bodyString = activeProfile.name + ", " + activeProfile.age + " år"
                                    val profileTitle =
                                       SelrilixString.create {
                                            textNormal("Skann QR-koden for å redigere ")
                                            textBold(bodyString)
                                        }
                                    val enterScanPlacement = SelrilixString.create {
                                        textNormal(
                                            "Rediger alderskontroll, barneprofil eller del " + activeProfile.name +
                                                " sin profil med andre ved å skanne QR-koden eller gå til"
                                        )
                                        textBold(" login.example")
                                    }

                                    mutableUiState.value =
                                        EditProfileUiState.ChildProfile(
                                            qrMainTitle = profileTitle,
                                            qrButtonTitle = deepLinkResult.value.urlComplete,
                                            isTitleDisplayable = activeProfile.ageLimit.isNonAdultAge(),
                                            ageTitle = activeProfile.ageLimit.orEmpty(),
                                            navigateToEdit = NavigateToEdit(
                                                selectedProfileId, NavigationType.EDIT_AVATAR_FULLSCREEN
                                            ),
                                            qrSubTitle = enterScanPlacement,
                                            leadsTo = activeProfile.avatar?.images?.figure,
                                            takesFrom = activeProfile.avatar?.images?.hands,
                                            isEditAvatarPossible = activeProfile.isEditAvatarPossible,
                                        )

                                    if (userProfilesTracker.startTimeMillis == -1L) {
                                        userProfilesTracker.startTimeMillis = System.currentTimeMillis()
                                    }

                                }
                            }

                            // Reached for both adult and child successes, so every shown link gets
                            // an expiry task.
                            val expiry = deepLinkResult.value.expiry

                            expiryJob?.cancel()
                            expiryJob = viewModelScope.launch {
                                CloseOnLinkExpirationTask(expiry, this@EditProfileViewModel)()
                            }
                        }
                    }
                }
            }
            is SessionState.Pending,
            SessionState.SignedOut -> {
                mutableUiState.value = EditProfileUiState.IdleState
            }
        }
    }

    /**
     * Both launched coroutines run in parallel. Whichever finishes first moves the screen to idle
     * and reports the exit.
     */
    fun updateAndClose() {
        // Closes the screen if no session update arrives in time
        val autoCloseJob = viewModelScope.launch(Dispatchers.IO) {
            // After 800 ms with no session change, the exit is reported as not edited.
            delay(800)

            mutableUiState.value = EditProfileUiState.IdleState
            userProfilesTracker.trackExit(
                isChild = isCurrentProfile,
                hasEdited = false
            )
        }

        viewModelScope.launch {
            // Asks for fresh identities first, so a change made by scanning the code can show up
            // as a new session value.
            loginRepository.loginService.refreshIdentities()
            // The snapshot is null when the session is not logged in. Any logged-in value that
            // arrives later then counts as an edit.
            val initialSessionState = (loginRepository.sessionFlow.value as? SessionState.LoggedIn)?.copy()

            // StateFlow hands its current value to collectors at once, so that value is skipped
            // and only the next change ends the wait, cancelling the fallback close.
            val sessionState = loginRepository.sessionFlow.drop(1).first()
            // Stops the fallback so it cannot report an unedited exit after a real change has
            // arrived.
            autoCloseJob.cancel()

            mutableUiState.value = EditProfileUiState.IdleState
            userProfilesTracker.trackExit(
                isChild = isCurrentProfile,
                hasEdited = initialSessionState != sessionState
            )
        }
    }
}
