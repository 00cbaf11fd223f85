/*
 * Shows a full-width overlay that decides whether playback of the given player navigation model
 * may proceed. The view model is resolved through Koin and asked for playability once; its state
 * flow then drives the whole UI. Playable state forwards its navigation model through onNavigate,
 * NonPlayable shows the overlay with its buttons and links, and Loading shows a spinner. On TV,
 * clicks are disabled and focus moves to the overlay's button when there is an action, otherwise
 * to the host view.
 */
package app.playability

import android.content.ActivityNotFoundException
import android.widget.Toast
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.LocalView
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.NavigationModel
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.ui.compose.LaunchedEffectWithLifecycle
import app.ui.compose.NrkLoader
import app.ui.compose2.attemptFocus
import modifiers.conditional
import app.callbacks.SwitchedCallback
import app.modifiers.overlay
import org.koin.androidx.compose.koinViewModel
import playability.PlayabilityOverlay
import playability.PlayabilityOverlayViewModel
import playability.PlayabilityState

@Composable
fun PlayabilityScreen(playerNavigationModel: PlayerNavigationModelLegacy, onDismiss: () -> Unit, onNavigate: (NavigationModel) -> Unit) {
    // The same instance serves the fetch, the state collection and the SwitchedCallback used by
    // the overlay buttons.
    val viewModel = koinViewModel<PlayabilityOverlayViewModel>()

    // Keyed on Unit, so playability is fetched once per entry, not on every recomposition;
    // forceShow stays false to reuse any cached result.
    LaunchedEffectWithLifecycle(key1 = Unit) {
        viewModel.getPlayability(playerNavigationModel, forceShow = false)
    }
    // Collected lifecycle-aware, so updates stop while the screen is below STARTED; null means
    // nothing has arrived yet.
    val playabilityState by viewModel.playabilityStateFlow.collectAsStateWithLifecycle()
    // This flag gates both the click handling and the TV-only focus handling below.
    val isTvDevice = LocalDeviceType.current == DeviceType.TV

    // A no-op clickable with no ripple, so on touch devices taps are swallowed here even before
    // any state arrives; it is disabled on TV.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = null,
                indication = null,
                enabled = !isTvDevice,
                onClick = {},
            ),
    ) {
        // Fades the content in when the first non-null state arrives and out when the state
        // returns to null.
        androidx.compose.animation.AnimatedVisibility(
            visible = playabilityState != null,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Copied into a local val because a delegated property cannot be smart cast in the
            // when below.
            val playabilityOverlayState = playabilityState
            // Tapping the scrim dismisses on touch devices; the conditional modifier applies only
            // while the state is not Playable.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        enabled = !isTvDevice,
                        onClick = { onDismiss() },
                    )
                    .conditional(playabilityOverlayState !is PlayabilityState.Playable) { overlay() },
                contentAlignment = Alignment.Center,
            ) {
                when (playabilityOverlayState) {
                    is PlayabilityState.Playable -> {
                        // Keyed on Unit, so onNavigate fires once while Playable stays in
                        // composition, not on each recomposition.
                        LaunchedEffect(Unit) {
                            onNavigate(playabilityOverlayState.navigationModel)
                        }
                    }

                    is PlayabilityState.NonPlayable -> {
                        // Remembered so the modifier on the overlay and the focus effect share one
                        // requester across recompositions.
                        val focusRequester = remember { FocusRequester() }
                        val uriHandler = LocalUriHandler.current
                        val context = LocalContext.current
                        if (isTvDevice) {
                            val contentView = LocalView.current
                            // Re-runs whenever the action changes, for example from null to an
                            // action, moving focus to match.
                            LaunchedEffect(playabilityOverlayState.playabilityOverlay.action) {
                                if (playabilityOverlayState.playabilityOverlay.action != null) {
                                    focusRequester.attemptFocus("PlayabilityOverlayState.NonPlayable")
                                } else {
                                    contentView.requestFocus()
                                }
                            }
                        }

                        PlayabilityOverlay(
                            modifier = Modifier.focusRequester(focusRequester),
                            playability = playabilityOverlayState.playabilityOverlay,
                            onButtonClicked = SwitchedCallback(viewModel, onNavigate),
                            onLinkClicked = { link ->
                                try {
                                    // On Android this starts an activity, so a URI no app can
                                    // handle throws ActivityNotFoundException, shown as a short
                                    // toast instead of crashing.
                                    uriHandler.openUri(link.href)
                                } catch (_: ActivityNotFoundException) {
                                    Toast.makeText(
                                        context,
                                        R.string.player_cannot_open_unsupported_url,
                                        Toast.LENGTH_SHORT,
                                    ).show()
                                }
                            },
                        )
                    }

                    is PlayabilityState.Loading -> {
                        val contentView = LocalView.current
                        // Runs once on entering Loading and pulls focus to the host view while the
                        // loader shows.
                        LaunchedEffect(Unit) {
                            contentView.requestFocus()
                        }
                        NrkLoader()
                    }

                    // Without any state, nothing is drawn inside the box.
                    null -> {}
                }
            }
        }
    }
}
