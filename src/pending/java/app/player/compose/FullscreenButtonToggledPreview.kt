/*
 * Renders PlayerFullscreenButton with remembered no-op handlers and a visible button state, so the
 * lock button shows beside the fullscreen toggle.
 */
package app.player.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import player.ui.VisibleButtonState

val FullscreenButtonToggledPreview: @Composable () -> Unit = {
    val onClick = remember { {} }
    val visibleButtonState = VisibleButtonState(
        onClick = remember { {} },
        isVisible = true,
    )

    PlayerFullscreenButton(fullscreenButtonOnClick = onClick, buttonState = visibleButtonState)
}
