/*
 * Previews FullscreenToolbar with a short title and subtitle, the fullscreen and subtitles buttons
 * both visible, the text overlay shown and playability allowed for all. All three click handlers
 * are remembered no-op lambdas.
 */
package app.player.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.playability.Playability
import player.ui.VisibleButtonState

val ScreenWithSubtitlePreview: @Composable () -> Unit = {
    val onClick1 = remember { {} }
    val visibleButtonState = VisibleButtonState(
        onClick = onClick1,
        isVisible = true,
    )
    val onClick2 = remember { {} }
    val visibleButtonState2 = VisibleButtonState(
        onClick = onClick2,
        isVisible = true,
    )

    val onClick3 = remember { {} }

    FullscreenToolbar(
        fullscreenButtonState = visibleButtonState,
        subtitlesButtonState = visibleButtonState2,
        backButtonOnClick = onClick3,
        title = "Some title",
        subtitle = "Some subtitle",
        showTextOverlay = Playability.AllowedForAll,
        overlayIsVisible = true,
    )
}
