/*
 * Previews FullscreenToolbar with the title "Some  title" and subtitle "Somesubtitle". The
 * fullscreen button is visible, but the subtitles button and the text overlay are hidden.
 * Playability is allowed for all, and each of the three click handlers is a remembered no-op
 * lambda.
 */
package app.player.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.playability.Playability
import player.ui.VisibleButtonState

val ScreenWithLongTitlePreview: @Composable () -> Unit = {
    val onClick1 = remember { {} }
    val visibleButtonState = VisibleButtonState(
        onClick = onClick1,
        isVisible = true,
    )
    val onClick2 = remember { {} }
    val visibleButtonState2 = VisibleButtonState(
        onClick = onClick2,
        isVisible = false,
    )

    val onClick3 = remember { {} }

    FullscreenToolbar(
        fullscreenButtonState = visibleButtonState,
        subtitlesButtonState = visibleButtonState2,
        backButtonOnClick = onClick3,
        title = "Some  title",
        subtitle = "Somesubtitle",
        showTextOverlay = Playability.AllowedForAll,
        overlayIsVisible = false,
    )
}
