/*
 * Previews FullscreenToolbar with long title and subtitle strings, both the fullscreen and
 * subtitles buttons visible, the overlay shown and playability allowed for all. Every click
 * handler is a no-op lambda kept by remember, so the same instance survives recomposition.
 */
package app.player.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.playability.Playability
import player.ui.VisibleButtonState

val ScreenWithReallyLongTitlePreview: @Composable () -> Unit = {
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
        title = "Some really really really long title",
        subtitle = "Some really really really long subtitle",
        showTextOverlay = Playability.AllowedForAll,
        overlayIsVisible = true,
    )
}
