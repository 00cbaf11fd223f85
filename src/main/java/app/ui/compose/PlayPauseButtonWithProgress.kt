/*
 * Draws a play/pause button with an optional progress ring over it inside a box of fixed size. The
 * button is sized apart from the box, centered in it, and forwards the click handler and enabled
 * flag. The icon reflects the playing state using the theme colors. When a watch progress is
 * given, the ring takes the theme's dark color and receives the finished-animation callback.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import app.compose3.ClickableButton
import ui.model.WatchProgress
import app.theme.SelrilixComposeColors
import app.theme.ColorSchemeLocal.LocalColorsState as LocalColorSchemeLocal

@Composable
@JvmName("PlayPauseButtonWithProgress")
fun PlayPauseButtonWithProgress(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
    watchProgress: WatchProgress?,
    boxSize: Dp,
    buttonSize: Dp,
    iconSize: Dp,
    isPlaying: Boolean,
    onProgressAnimationFinished: (Float) -> Unit,
) {
    // Kept as a state so that the icon and the ring's color lambda share it, and the lambda reads
    // value at each call, so it picks up theme changes.
    val colorScheme = LocalColorSchemeLocal.current
    Box(
        modifier = modifier.size(boxSize),
    ) {
        ClickableButton(
            modifier = Modifier.size(buttonSize).align(Alignment.Center).testTag("PlayPauseButtonWithProgress"),
            onClick = onClick,
            enabled = enabled,
        ) {
            PlayPauseIcon(
                isPlaying = isPlaying,
                size = iconSize,
                colorScheme = colorScheme,
            )
        }
        // The progress ring is drawn on top of the button, inside the same box
        watchProgress?.let {
            // This is left out entirely when watchProgress is null, so only the button remains.
            CircularProgress(
                watchProgress = it,
                color = { colorScheme.value.dark },
                onProgress = onProgressAnimationFinished,
            )
        }
    }
}
