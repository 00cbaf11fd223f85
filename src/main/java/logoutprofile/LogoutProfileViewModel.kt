package logoutprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.associatedChildrenText
import app.common.profileLoggedOutText
import app.compose3.SelrilixString.Factory.of
import app.login4.LoginRepository
import app.navigation.legacy.UserProfilesNavigationModelLegacy
import app.profile.data.Profile
import app.profile.data.SessionState
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the logout screen state; refreshState rebuilds it from the current session.
 */
class LogoutProfileViewModel(
    @JvmField val loginRepository: LoginRepository,
) : ViewModel() {

    val mutableState: MutableStateFlow<LogoutProfileUiState> = MutableStateFlow(buildState())

    fun refreshState() {
        mutableState.value = buildState()
    }

    /**
     * Logs the profile out on the backend; the login service refreshes the identities afterwards.
     */
    fun logoutProfile(profile: LogoutProfileUiState.ConfirmLogoutProfile) {
        viewModelScope.launch { loginRepository.loginService.logoutUser(profile.id) }
    }

    // A session that is no longer logged in leaves nothing to log out, so the screen closes.
    private fun buildState(): LogoutProfileUiState {
        val session = loginRepository.session as? SessionState.LoggedIn
            ?: return LogoutProfileUiState.CloseFragment
        val adults = session.allProfiles.filterIsInstance<Profile.Adult>()
        val children = session.allProfiles.filterIsInstance<Profile.Child>()
        val adultIds = adults.map { it.profileId }
        return LogoutProfileUiState.ProfileList(
            adults.map { adult ->
                val ownChildren = children.filter { adult.profileId in it.belongsTo }
                LogoutProfileUiState.ConfirmLogoutProfile(
                    id = adult.profileId,
                    name = adult.name,
                    shortName = adult.shortName,
                    childProfilesText = associatedChildrenText(ArrayList(ownChildren.map { it.name })),
                    navigationModel = UserProfilesNavigationModelLegacy(profileLoggedOutText = profileLoggedOutText(adult.name)),
                    children = ownChildren.map { child ->
                        LogoutProfileUiState.ChildInfo(
                            name = child.name,
                            ageText = child.age?.let { "$it år" } ?: "",
                            headUrl = child.avatar?.images?.head ?: "",
                            bodyUrl = child.avatar?.images?.figure ?: "",
                            id = child.profileId,
                            // Another logged-in adult owning the child keeps it reachable after this logout.
                            isSharedWithOtherLoggedInAdult = child.belongsTo.any { it != adult.profileId && it in adultIds },
                        )
                    }.toImmutableList(),
                    // No decompiled source holds the confirmation texts; these are stand-ins.
                    logoutTitle = "Logg av ${adult.name}?".of(),
                    logoutText = associatedChildrenText(ArrayList(ownChildren.map { it.name })).text.of(),
                    animationStartPosition = null,
                )
            }.toImmutableList(),
        )
    }
}
