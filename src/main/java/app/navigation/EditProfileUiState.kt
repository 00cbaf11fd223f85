package app.navigation

import app.compose3.SelrilixString
import app.navigation.legacy.NavigateToEdit

/**
 * IdleState is set whenever the screen should close: no session, a failed lookup, an expired link,
 * or after updateAndClose.
 */
sealed interface EditProfileUiState {
    data object LoadingState : EditProfileUiState
    data object IdleState : EditProfileUiState

    data class AdultProfile(
        val title: SelrilixString,
        val profileId: String,
        val bigButtonTitle: String,
        val isTitleDisplayable: Boolean,
        val ageTitle: String,
    ) : EditProfileUiState

    data class ChildProfile(
        val qrMainTitle: SelrilixString,
        val qrButtonTitle: String,
        val isTitleDisplayable: Boolean,
        val ageTitle: String,
        val navigateToEdit: NavigateToEdit,
        val qrSubTitle: SelrilixString,
        val leadsTo: String?,
        val takesFrom: String?,
        val isEditAvatarPossible: Boolean,
    ) : EditProfileUiState
}
