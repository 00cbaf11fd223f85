/*
 * Renders one of four views from the current value in playabilityState. A Playable value starts
 * CheckPlayabilityTvCoroutine once. A NonPlayable value shows CheckPlayabilityContent inside a
 * focus container. Empty shows a loader, and null shows nothing. The box around them gets the
 * overlay for every state except Playable. Content is an extension on AnimatedVisibilityScope, so
 * it can only be called inside an AnimatedVisibility block, as PlayabilityScreen does.
 */
package app.playability

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.navigation.tv.MainScreenNavigate
import app.navigation.tv.MainScreenNavigateReference
import app.ui.compose.InitialFocusContainer
import app.ui.compose.NrkLoader
import app.playability.CheckPlayabilityContent
import playability.Playability.NonPlayable
import playability.Playability.Playable
import modifiers.conditional
import app.modifiers.overlay
import androidx.compose.ui.platform.LocalUriHandler
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import playability.Playability
import playability.PlayabilityOverlayViewModelComposeNavigationPortable
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel

/**
 * Shows the composable matching the current [Playability] state.
 */
class PlayabilityContent(
    private val navigationModel: CheckPlayabilityNavigationModel,
    private val actions: MainScreenNavigateReference,
    private val callbacks: MainScreenNavigate,
    private val viewModel: PlayabilityOverlayViewModelComposeNavigationPortable,
    private val playabilityState: State<Playability<NavigationModelTv>?>,
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Reading through the delegate subscribes this composable to the State, so each new value
        // recomposes it.
        val playability by playabilityState
        Box(
            modifier = Modifier.conditional(playability !is Playable) {
                overlay()
            },
            contentAlignment = Alignment.Center,
        ) {
            // Binding the value to a local lets each branch smart-cast it, which the delegated
            // property itself does not allow.
            when (val state = playability) {
                is Playable -> LaunchedEffect(Unit) {
                    CheckPlayabilityTvCoroutine(actions, state, navigationModel)
                }

                is NonPlayable -> {
                    // These handlers come from composition locals here because
                    // CheckPlayabilityContent takes them as plain parameters.
                    val platformService = LocalUriHandler.current
                    val context = LocalContext.current
                    InitialFocusContainer {
                        CheckPlayabilityContent(
                            playability = state,
                            portable = viewModel,
                            navigate = callbacks,
                            navigationModel = navigationModel,
                            platformService = platformService,
                            context = context
                        )
                    }
                }

                is Playability.Empty -> {
                    // The background is transparent so the overlay behind the loader stays
                    // visible.
                    NrkLoader(backgroundColor = Color.Transparent)
                }

                // PlayabilityScreen hides this scope while the state is null, so this branch
                // mostly renders during the fade-out.
                null -> Unit
            }
        }
    }


}
