/*
 * Shows a full-screen check of whether an item may play. A Koin-provided view model turns the
 * player navigation model into a Playability state, and the composable switches on that state. It
 * loads a player, shows an overlay that explains why the item can't play, shows a loader, or draws
 * nothing. Leaving the check is handed to the caller's onAction and onBack lambdas, so the back
 * stack changes only through them.
 */
package checkplayability

import android.content.ActivityNotFoundException
import android.widget.Toast
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import app.modifiers.overlay
import app.profile.data.LoginNavigator
import app.program.tv.ProgramPageCallbacks
import app.ui.compose.NrkLoader
import modifiers.conditional
import no.renrolor.tv.R
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.library.player.PlaybackMetadataDto
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import playability.Playability
import playability.PlayabilityOverlay
import playability.PlayabilityOverlayViewModelComposeNavigation
import playability.PosterUiModel

/**
 * The phone's check of playability before the player: checked again on every resume; a playable item opens
 * its player (or the choice of live or from the start) through [onAction] in place of the check, a
 * non-playable one shows why (a tap beside it goes back), and the residency button logs in again before the next check.
 */
object CheckPlayabilityRoute {

    @Composable
    fun render(
        model: CheckPlayabilityNavigationModel,
        onAction: (NavigationModelPortable, NavOptions?) -> Unit,
        onBack: () -> Unit,
    ) {
        // koinViewModel returns the same instance across recompositions, so onlineCheckPending,
        // set by the residency button, is still there when the user comes back from login.
        val viewModel = koinViewModel<PlayabilityOverlayViewModelComposeNavigation>()
        // The state is collected only while the lifecycle is at least STARTED. Each new value
        // recomposes the when below, and null comes before the first one.
        val playability by viewModel.uiStateFlow.collectAsStateWithLifecycle()
        // ON_RESUME fires on first display and again on return from the login screen or an opened
        // link, so the check reruns after either.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            // The suppression covers only the generic cast of the callbacks object to the mapping
            // function that the check takes.
            @Suppress("UNCHECKED_CAST")
            viewModel.checkOnlinePlayability(
                model.playerNavigationModel,
                ProgramPageCallbacks(model.playerNavigationModel, viewModel) as (PlaybackMetadataDto) -> NavigationModelPortable,
            )
        }
        // This can be null outside an activity; the login launch and the toast below both receive
        // it as it is.
        val activity = LocalActivity.current
        val loginNavigator: LoginNavigator = koinInject()
        val uriHandler = LocalUriHandler.current
        // The root box fills the screen and calls onBack on any tap its children don't consume,
        // with no ripple. The dimming overlay is added only while the state is not Playable.
        Box(Modifier.fillMaxSize().clickable(interactionSource = null, indication = null, onClick = onBack).conditional(playability !is Playability.Playable) { overlay() }, contentAlignment = Alignment.Center) {
            when (val state = playability) {
                is Playability.Playable -> LaunchedEffect(Unit) {
                    // The effect is keyed on Unit, so it navigates once when the Playable branch
                    // is entered. popUpTo(model) inclusive takes the check off the back stack, so
                    // back from the player skips it.
                    onAction(state.navigationModel, navOptions { popUpTo(model) { inclusive = true } })
                }
                is Playability.NonPlayable -> PlayabilityOverlay(
                    playability = state.playabilityOverlay,
                    onButtonClicked = { action ->
                        when (action) {
                            PosterUiModel.PlayabilityAction.PROVE_YOU_LIVE_IN_NORWAY -> {
                                // The flag is set before login opens, so it is already true when
                                // the resume effect reruns the check on return.
                                viewModel.onlineCheckPending = true
                                loginNavigator.launchLogin(activity)
                            }
                        }
                    },
                    onLinkClicked = { link ->
                        try {
                            // On Android, openUri throws ActivityNotFoundException when no
                            // installed app handles the link.
                            uriHandler.openUri(link.href)
                        } catch (_: ActivityNotFoundException) {
                            // With no activity the failure is dropped without a message.
                            activity?.let { Toast.makeText(it, R.string.player_cannot_open_unsupported_url, Toast.LENGTH_SHORT).show() }
                        }
                    },
                )
                is Playability.Empty -> NrkLoader(backgroundColor = Color.Transparent)
                // Before the first state only the tappable, undimmed box is drawn.
                null -> Unit
            }
        }
    }
}
