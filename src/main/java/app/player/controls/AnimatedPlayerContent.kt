/*
 * Draws the player's bottom-end overlay that the view model's overlay state selects: a binge
 * button, a skip button, or one of two credits stages. Each branch routes its button and back
 * actions to PlayerViewModel and PlayerFlowTracker calls. A local visible flag, which only the
 * second credits stage updates from the plug row's focus, decides whether back presses are
 * handled. On entering that stage, the plug row's focus requester is attached to a shared
 * FocusCoordinator, focus is requested and a pause is requested once.
 */
package app.player.controls

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import app.common.NavigationModel
import app.focus.FocusCoordinator
import app.player.viewmodel.PlayerUiState
import app.player.viewmodel.PlayerViewModel
import app.seek.BingeButton
import app.seek.SeekToInteractionButton
import app.tracking.PlayerFlowTracker
import app.tv.cards.PlugRow
import app.tv.cards.LansaTorLabel
import no.renrolor.tv.core.ui.compose.modifiers.handleKeyEvents
import org.koin.compose.koinInject
import player.ExoPlayerState as PlayerState

@Composable
fun AnimatedContentScope.AnimatedPlayerContent(
    viewModel: PlayerViewModel,
    tracker: PlayerFlowTracker,
    onClick: () -> Unit,
    playerState: PlayerState,
    onItemClick: (NavigationModel) -> Unit,
    overlay: PlayerUiState.Overlay?,
) {
    Box(contentAlignment = Alignment.BottomEnd) {
        // With no overlay this returns from the Box lambda, so the box stays empty and no back
        // handler is registered.
        val uiModel = overlay ?: return@Box
        // Starts true and is remembered here. Only the Stage2 plug row changes it, through
        // onFocusChanged, so the other overlays always keep back handling enabled.
        var visible by remember { mutableStateOf(true) }
        // While enabled, back clears the whole UI state. In Stage2 it turns off once focus leaves
        // the plug row, so back then passes to other handlers.
        BackHandler(enabled = visible) { viewModel.clearUiState() }
        when (uiModel) {
            is PlayerUiState.Overlay.BingeButton -> BingeButton(
                buttonText = uiModel.uiModel.buttonText,
                onClick = { uiModel.uiModel.onClick.invoke() },
                onCloseClick = viewModel::clearUiStateIfNotTransitioning,
                modifier = Modifier.padding(40.dp),
            )

            is PlayerUiState.Overlay.SkipButton -> SeekToInteractionButton(
                label = uiModel.uiModel.buttonText,
                chain = uiModel.uiModel.onClick,
                modifier = Modifier.padding(40.dp),
            )

            is PlayerUiState.Overlay.Credits -> {
                when (uiModel) {
                    is PlayerUiState.Overlay.Credits.Stage1 -> {
                        // A single dismiss action is used for both the back press and the label's
                        // own dismiss, so each path records the dismissal before the state is
                        // cleared.
                        val onDismiss = {
                            tracker.trackDismissed()
                            viewModel.clearUiState()
                        }
                        // Composed after the outer handler. The most recently added enabled back
                        // callback gets the press, so in Stage1 back runs this tracked dismiss.
                        BackHandler { onDismiss() }
                        LansaTorLabel(
                            buttonText = uiModel.buttonText,
                            onClick = uiModel.onButtonClick,
                            images = uiModel.images,
                            onDismiss = onDismiss,
                            modifier = Modifier.padding(40.dp),
                        )
                    }

                    is PlayerUiState.Overlay.Credits.Stage2 -> {
                        val focusRequester = remember { FocusRequester() }
                        val focusCoordinator = koinInject<FocusCoordinator>()
                        // Back runs the caller's onClick instead of clearing state. Like the outer
                        // handler, it is active only while the plug row holds focus.
                        BackHandler(enabled = visible) { onClick() }
                        // Hands the plug row's focus requester to the coordinator
                        LaunchedEffect(focusCoordinator) { focusCoordinator.attach(focusRequester) }
                        // Keyed on Unit, so focus is requested only once when this branch enters
                        // composition, not on every recomposition.
                        LaunchedEffect(Unit) { focusRequester.requestFocus() }
                        // Runs once on entry, so the player is asked to pause while the credits
                        // plugs are shown.
                        LaunchedEffect(Unit) { playerState.onPauseRequested(false) }
                        // On an item click, the click is tracked with its plug and index first,
                        // then onClick runs, and only then does navigation to the chosen item
                        // happen.
                        PlugRow(
                            plugs = uiModel.plugs,
                            onItemClick = { plug, index, item ->
                                tracker.trackClick(plug, index)
                                onClick()
                                onItemClick(item)
                            },
                            onImpression = tracker::trackImpression,
                            modifier = Modifier
                                .focusRequester(focusRequester)
                                .handleKeyEvents(0) { false }
                                .onFocusChanged { visible = it.hasFocus },
                            onTrailerStarted = tracker::trackTrailerStarted,
                        )
                    }
                }
            }
        }
    }
}
