/*
 * Hosts the full-screen profile flow: it installs back handling, collects uiState and cross-fades
 * between the screens ProfileStateContent draws.
 */
package app.onboarding.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.ui.system.SystemBarsEffect as SystemBarsColor

internal class ProfileStateHost(private val owner: NavigationFragment) {
    @Composable
    operator fun invoke() {
        // Back Press Handler
        val onBack: () -> Unit = remember(owner) {
            {
                // Reads uiState.value at the moment of the press: welcome finishes the owner, and
                // error or loading go back. Because the handler is enabled, a press in the picker
                // or null state is consumed with no action.
                when (owner.viewModel.uiState.value) {
                    is ProfileUiState.WelcomeState -> owner.finish()
                    is ProfileUiState.ErrorState, is ProfileUiState.LoadingState -> owner.goBack()
                    else -> Unit
                }
            }
        }
        BackHandler(onBack = onBack)

        val uiState by owner.viewModel.uiState.collectAsState()
        SystemBarsColor()
        Crossfade(targetState = uiState, label = "CrossfadeProfileState") { targetState ->
            ProfileStateContent(owner = owner)(targetState)
        }
    }
}
