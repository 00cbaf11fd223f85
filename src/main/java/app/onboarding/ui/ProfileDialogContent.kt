/*
 * Chooses what the profile dialog shows from the view-model state: loading tears the fragment
 * down, the picker and welcome states show their screens, an error shows a retry view, and null
 * shows nothing. Each callback is remembered so its identity stays the same across recompositions.
 */
package app.onboarding.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.error.ui.ErrorViewMobile as errorView
import app.profile.data.Profile as UserProfile
import fragmentutil.destroyFragment

/**
 * Renders the appropriate composable for the current [ProfileUiState]
 * inside the profile dialog.
 */
internal class ProfileDialogContent(private val fragment: ProfileDialogFragment) {
    @Composable
    operator fun invoke(state: ProfileUiState?) {
        when (state) {
            ProfileUiState.LoadingState -> {
                // Loading is never drawn; destroyFragment is called from composition, so it runs
                // whenever this branch composes.
                fragment.destroyFragment()
            }

            is ProfileUiState.PickerState -> {
                Box(Modifier.fillMaxSize()) {
                    // Keyed on fragment, so a new lambda is made only if the fragment instance
                    // changes.
                    val onDialogProfileSelect: (UserProfile) -> Unit = remember(fragment) {
                        { profile -> fragment.viewModel.selectProfile(profile) }
                    }
                    // Consumes clicks on the picker without an indication
                    val onBackgroundClick: () -> Unit = remember { {} }
                    val onDismiss = remember(fragment) { fragment::dismiss }
                    // The picker wraps its content and sits in the centre of a full-size box.
                    ProfilePickerScreen(
                        state.profileItem,
                        onDialogProfileSelect,
                        Modifier
                            .wrapContentSize()
                            .align(Alignment.Center)
                            .clickable(interactionSource = null, indication = null, onClick = onBackgroundClick),
                        onDismiss,
                    )
                }
            }

            is ProfileUiState.WelcomeState -> {
                val onDismiss = remember(fragment.viewModel) { fragment.viewModel::dismissWelcomeScreen }
                UserProfileWelcomeMessageAdaptive(onDismiss)
            }

            is ProfileUiState.ErrorState -> {
                // Retry asks the view model to listen for identities again.
                val onRetry: () -> Unit = remember(fragment) { { fragment.viewModel.listenForIdentities() } }
                errorView(state.error, onRetry)
            }

            null -> Unit
        }
    }
}
