package app.onboarding.ui

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.ui.system.SystemBarsEffect as SystemBarsColor

/**
 * Host composable that collects [ProfileUiState] and delegates to
 * [ProfileDialogContent] for rendering with animated state transitions.
 */
internal class ProfileDialogHost(private val fragment: ProfileDialogFragment) {
    /**
     * Collects the view model state and crossfades between renderings whenever the state object
     * changes.
     */
    @Composable
    operator fun invoke() {
        val state by fragment.viewModel.uiState.collectAsState()
        SystemBarsColor()
        // Each transition renders both old and new states briefly, so LoadingState may trigger
        // fragment destruction during the fade.
        Crossfade(targetState = state, label = "CrossfadeProfiles") { targetState ->
            ProfileDialogContent(fragment)(targetState)
        }
    }
}
