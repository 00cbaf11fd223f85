/*
 * Renders the profile sheet body for the current ProfileUiState, choosing one screen per state and
 * tracking a screen event for each drawn state. Picker and error clicks go back to the host's view
 * model, and the welcome screen dismisses through the view model. For LoadingState the host
 * fragment is removed instead of drawing anything, and a null or unmatched state draws nothing.
 */
package app.onboarding.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.analytics.tracking.PlayerSource
import app.analytics.tracking.TrackScreenEffect as trackScreen
import app.error.ui.ErrorViewMobile as errorView
import app.profile.data.Profile
import fragmentutil.destroyFragment
import app.onboarding.ui.ProfileUiState.ErrorState
import app.onboarding.ui.ProfileUiState.LoadingState
import app.onboarding.ui.ProfileUiState.PickerState
import app.onboarding.ui.ProfileUiState.WelcomeState

class PickerContentLambda(private val host: UserProfilesBottomSheet) {
    @Composable
    operator fun invoke(p1: ProfileUiState?) {
        if (p1 is PickerState) {
            trackScreen(PlayerSource.ProfilePickerMyContent)
            val uiModel = p1.profileItem
            // Remembered per host so recomposition keeps the same lambda; a click forwards the
            // profile to selectProfile.
            val onProfileClick = remember(host) { { profile: Profile -> host.getViewModel().selectProfile(profile) } }
            val modifier = Modifier.fillMaxWidth(1.0f)
            val onBackgroundClick = remember { {} }
            // The empty handler with no indication makes taps across the full width do nothing and
            // show no ripple.
            val clickableModifier = modifier.clickable(interactionSource = null, indication = null, onClick = onBackgroundClick)
            // Dismissing the picker closes the whole bottom sheet.
            val onDismiss = remember(host) { PickerDismissRef(host) }
            ProfilePickerScreen(uiModel, onProfileClick, clickableModifier, onDismiss)
        } else if (p1 is ErrorState) {
            trackScreen(PlayerSource.ProfilePickerError)
            val error = p1.error
            // Retry restarts listening for identities.
            val onRetry = remember(host) { { host.getViewModel().listenForIdentities() } }
            errorView(error, onRetry)
        } else if (p1 is WelcomeState) {
            trackScreen(PlayerSource.ProfileWelcome)
            val viewModel = host.getViewModel()
            val onDismiss = remember(viewModel) { WelcomeDismissRef(viewModel) }
            UserProfileWelcomeMessageAdaptive(onDismiss)
        } else if (p1 == LoadingState) {
            // This runs during composition each time LoadingState is rendered.
            host.destroyFragment()
        }
    }
}
