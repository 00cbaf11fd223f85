/*
 * Models the states of a profile logout screen as a sealed set of states: closing the fragment,
 * listing adult profiles, confirming logout of all profiles through device-code login navigation,
 * or confirming one profile's logout. Because the interface is sealed, a `when` over these states
 * can cover every case without an else branch.
 */
package logoutprofile

import kotlinx.collections.immutable.ImmutableList
import androidx.compose.ui.text.AnnotatedString
import app.compose3.SelrilixString
import android.graphics.RectF
import app.common.NavigationModel
import app.navigation.legacy.DeviceCodeLoginNavigation

sealed interface LogoutProfileUiState {
    data object CloseFragment : LogoutProfileUiState
    data class ProfileList(val adultProfiles: ImmutableList<ConfirmLogoutProfile>) :
        LogoutProfileUiState

    data class ConfirmLogoutAll(val navigationModel: DeviceCodeLoginNavigation) :
        LogoutProfileUiState

    /**
     * Everything needed to confirm one profile's logout, including its children and the logout
     * title and text; animationStartPosition may be null.
     */
    data class ConfirmLogoutProfile(
        val id: String,
        val name: String,
        val shortName: String,
        val childProfilesText: AnnotatedString,
        val navigationModel: NavigationModel,
        val children: ImmutableList<ChildInfo>,
        val logoutTitle: SelrilixString,
        val logoutText: SelrilixString,
        val animationStartPosition: RectF?,
    ) : LogoutProfileUiState

    /**
     * One child entry listed under an adult profile, with display text, image URLs and its id.
     */
    data class ChildInfo(
        val name: String,
        val ageText: String,
        val headUrl: String,
        val bodyUrl: String,
        val id: String,
        val isSharedWithOtherLoggedInAdult: Boolean,
    )
}
