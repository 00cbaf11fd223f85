/*
 * Entry point that takes the view model from Koin and collects its uiStateFlow with lifecycle
 * awareness. It then renders PlayabilityContent in a full-size box. The check result only arrives
 * as a new value in that flow, and it then reaches the screen through the shared State.
 */
package app.playability

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.tv.MainScreenNavigate
import app.navigation.tv.MainScreenNavigateReference
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel
import org.koin.androidx.compose.koinViewModel
import app.program.tv.ProgramPageCallbacks
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import no.renrolor.tv.library.player.PlaybackMetadataDto
import playability.PlayabilityOverlayViewModelComposeNavigationPortable

/**
 * Shows the playability of [navigationModel], checked again on every resume.
 * Nothing is shown until the view model has a state.
 */
@Composable
fun PlayabilityScreen(
    navigationModel: CheckPlayabilityNavigationModel,
    callbacks: MainScreenNavigate,
    actions: MainScreenNavigateReference,
) {
    val viewModel: PlayabilityOverlayViewModelComposeNavigationPortable =
        koinViewModel<PlayabilityOverlayViewModelComposeNavigationPortable>()
    // Collection pauses while the lifecycle is below STARTED and resumes afterwards.
    val playabilityState = viewModel.uiStateFlow.collectAsStateWithLifecycle()

    // ON_RESUME also fires on first display, so the initial check and each check after returning
    // both come from here.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.checkOnlinePlayability(
            navigationModel.playerNavigationModel,
            ProgramPageCallbacks(6, navigationModel.playerNavigationModel) as (PlaybackMetadataDto) -> NavigationModelTv,
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The exit fade keeps the content composed briefly after the state turns null.
        AnimatedVisibility(
            visible = playabilityState.value != null,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The State object, not its value, is passed along, so the value is read inside
            // Content and changes recompose that scope.
            PlayabilityContent(
                navigationModel = navigationModel,
                actions = actions,
                callbacks = callbacks,
                viewModel = viewModel,
                playabilityState = playabilityState
            ).run {
                // run supplies the PlayabilityContent instance as receiver, while the enclosing
                // AnimatedVisibilityScope supplies the extension receiver that Content needs.
                Content()
            }
        }
    }
}
