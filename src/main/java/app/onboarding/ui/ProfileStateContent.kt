/*
 * Renders the full-screen profile flow for a NavigationFragment from the current state, reporting
 * a screen view for the welcome, picker and error states. Loading destroys the owner, and null
 * renders nothing.
 */
package app.onboarding.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.analytics.tracking.PlayerSource as AnalyticsScreen
import app.analytics.tracking.TrackScreenEffect as trackScreen
import app.error.ui.ErrorViewMobile as errorView
import app.profile.data.Profile as UserProfile
import fragmentutil.destroyFragment

internal class ProfileStateContent(private val owner: NavigationFragment) {
    @Composable
    operator fun invoke(state: ProfileUiState?) {
        when (state) {
            is ProfileUiState.WelcomeState -> {
                // trackScreen is called in composition for each branch, so the screen reported
                // follows the state shown.
                trackScreen(AnalyticsScreen.ProfileWelcome)
                val onWelcomeDismiss = remember(owner.viewModel) {
                    owner.viewModel::dismissWelcomeScreen
                }
                UserProfileWelcomeMessageAdaptive(onWelcomeDismiss)
            }

            is ProfileUiState.PickerState -> {
                trackScreen(AnalyticsScreen.ProfilePickerFullscreen)

                val profileItem = state.profileItem
                // Remembered per owner so the select callback keeps its identity across
                // recompositions; it forwards the chosen profile to selectProfile.
                val onSelect: (UserProfile) -> Unit = remember(owner) {
                    { profile -> owner.viewModel.selectProfile(profile) }
                }
                // Consumes clicks on the picker without an indication
                val onBackgroundClick: () -> Unit = remember { {} }
                ProfileSelectionPanel(profileItem, onSelect, modifier = Modifier.fillMaxSize().clickable(interactionSource = null, indication = null, onClick = onBackgroundClick))
            }

            is ProfileUiState.ErrorState -> {
                trackScreen(AnalyticsScreen.ProfilePickerError)

                val errorUi = state.error
                val onRetry = remember(owner) {
                    // Unlike the dialog, retry goes through the owner's onRetryClicked rather than
                    // the view model.
                    owner::onRetryClicked
                }
                errorView(errorUi, onRetry)
            }

            ProfileUiState.LoadingState -> {
                // Loading is never drawn here; composing this branch removes the owning fragment.
                owner.destroyFragment()
            }

            null -> Unit
        }
    }
}
