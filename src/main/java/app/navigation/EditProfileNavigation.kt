/*
 * Draws the profile editor from the view model's state. The view model is created with the
 * EditProfileInfo action and asked to select the profile on every resume. Its state then picks
 * between showing nothing, closing the screen, the adult editor or the child editor.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.common.NavigationModel
import no.renrolor.tv.core.common.navigation.model.EditProfileNavigationModelTv
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Shows the part that the view model's state names; IdleState closes the screen.
 */
@Composable
fun EditProfileNavigation(
    navigationModel: EditProfileNavigationModelTv,
    onDestroyFragment: () -> Unit,
    navigateTo: (NavigationModel) -> Unit,
) {
    // Koin keeps this view model for the screen's owner, so the parameter is used only when the
    // view model is first created.
    val viewModel = koinViewModel<EditProfileViewModel> { parametersOf(ProfileEditAction.EditProfileInfo) }
    // The deep link is fetched again on each resume.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.selectProfile(navigationModel.profileId) }
    val state by viewModel.uiState.collectAsState()
    // Binding current lets each branch smart-cast the delegated state.
    when (val current = state) {
        EditProfileUiState.LoadingState -> Unit

        // The effect runs onDestroyFragment once each time IdleState is entered, not on every
        // recomposition.
        EditProfileUiState.IdleState -> LaunchedEffect(Unit) { onDestroyFragment() }

        is EditProfileUiState.AdultProfile -> EditAdultProfile(current, viewModel::updateAndClose)

        is EditProfileUiState.ChildProfile -> EditChildProfile(
            current,
            viewModel::updateAndClose,
            avatarClick = {
                // Navigation happens before the tracking event.
                navigateTo(current.navigateToEdit)
                viewModel.userProfilesTracker.trackEvent("edit-child-profile", "change-avatar")
            },
        )
    }
}
