/*
 * Renders the overlay for the current player UI state: a binge button, a skip button, or, for
 * credits, no UI and only a one-time effect.
 */
package player.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.logging.DefaultLogCategory
import app.logging.log
import app.player.viewmodel.PlayerUiState
import app.seek.BingeButton
import app.seek.SeekToInteractionButton

@Composable
internal fun AnimatedVisibilityScope.AnimatedUiStateContent(uiState: PlayerUiState.Overlay, onDismiss: () -> Unit) {
    when (uiState) {
        is PlayerUiState.Overlay.BingeButton -> BingeButton(
            title = uiState.uiModel.buttonText,
            onClick = uiState.uiModel.onClick,
            onDismiss = onDismiss
        )

        is PlayerUiState.Overlay.SkipButton -> SeekToInteractionButton(
            text = uiState.uiModel.buttonText,
            onClick = uiState.uiModel.onClick
        )

        is PlayerUiState.Overlay.Credits -> LaunchedEffect(Unit) {
            // Nothing is drawn for credits; this effect, keyed on Unit, runs once each time this
            // branch enters composition, logs the attempt and dismisses the overlay.
            log("Mobile player is trying to show watch more interaction", "", null, DefaultLogCategory)
            onDismiss()
        }
    }
}
