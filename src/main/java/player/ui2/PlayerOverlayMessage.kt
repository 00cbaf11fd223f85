/*
 * Draws the overlay that the player state names, with one branch for each Overlay kind, each
 * passing that overlay's texts and callbacks to one widget. The binge and skip buttons act through
 * their own ui models. The credits stages report dismissals, clicks, impressions and trailer
 * starts to the flow tracker. Stage 2 also pauses playback, and a plug click there dismisses the
 * overlay before the item is emitted on the view model's navigation events.
 */
package player.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.player.viewmodel.PlayerUiState
import app.player.viewmodel.PlayerViewModel
import app.seek.BingeButton
import app.seek.SeekToInteractionButton
import app.tracking.PlayerFlowTracker
import app.tv.cards.LansaTorLabel
import app.tv.cards.PlugRow
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The phone player's overlay [overlay], with the TV player's pieces: the binge offer, the seek
 * point, the credits' next item and then the watch-more row (which pauses the player; a plug opens
 * through the view model's navigation events). [onDismiss] takes it away.
 */
@Composable
fun AnimatedVisibilityScope.PlayerOverlayMessage(overlay: PlayerUiState.Overlay, onDismiss: () -> Unit) {
    val viewModel: PlayerViewModel = koinViewModel()
    val tracker: PlayerFlowTracker = koinInject()
    when (overlay) {
        is PlayerUiState.Overlay.BingeButton -> BingeButton(
            buttonText = overlay.uiModel.buttonText,
            onClick = { overlay.uiModel.onClick.invoke() },
            onCloseClick = onDismiss,
            modifier = Modifier,
        )

        is PlayerUiState.Overlay.SkipButton -> SeekToInteractionButton(
            label = overlay.uiModel.buttonText,
            chain = overlay.uiModel.onClick,
            modifier = Modifier,
        )

        is PlayerUiState.Overlay.Credits.Stage1 -> LansaTorLabel(
            buttonText = overlay.buttonText,
            onClick = overlay.onButtonClick,
            images = overlay.images,
            onDismiss = {
                tracker.trackDismissed()
                onDismiss()
            },
            modifier = Modifier,
        )

        is PlayerUiState.Overlay.Credits.Stage2 -> {
            // Keyed on Unit, the pause runs once when Stage2 enters the composition, not on every
            // recomposition. It runs again only if this branch leaves the composition and comes
            // back.
            LaunchedEffect(Unit) { viewModel.playerInteractor.pause() }
            // A click is tracked first, then dismissed, then emitted. tryEmit does not suspend, so
            // the non-suspending click handler can call it directly.
            PlugRow(
                plugs = overlay.plugs,
                onItemClick = { plug, index, item ->
                    tracker.trackClick(plug, index)
                    onDismiss()
                    viewModel.navigationEvents.tryEmit(item)
                },
                onImpression = tracker::trackImpression,
                modifier = Modifier.padding(bottom = 8.dp),
                onTrailerStarted = tracker::trackTrailerStarted,
            )
        }
    }
}
