/*
 * Renders PlayerFullscreenButton with separate remembered no-op click and toggle handlers; the
 * state is visible, so the lock button shows beside the fullscreen toggle.
 */
package app.player.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import player.ui.VisibleButtonState

val FullscreenButtonWithIconPreview: @Composable () -> Unit = {
    val onClick = remember { {} }
    val onToggle = remember { {} }
    val visibleButtonState = VisibleButtonState(
        onClick = onToggle,
        isVisible = true,
    )

    PlayerFullscreenButton(fullscreenButtonOnClick = onClick, buttonState = visibleButtonState)
}
