/*
 * Builds a circular play button with an optional watch-progress ring, in two preset sizes. The
 * button is sized by height and centred in an outer box sized by width. The difference between the
 * two leaves room for the ring that ProgressLoader draws in the accent colour. Clicks run in a
 * coroutine from the composition's scope, and a theme flag picks the icon drawable.
 */
package app.ui.placement

import app.components.ProgressLoader
import app.compose3.SelrilixIcon
import app.compose3.ImportantSelrilixCircularButton
import app.theme.ColorSchemeLocal
import app.theme.LocalSelrilixColors
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ui.model.WatchProgress

@Composable
fun playButtonWithProgress(
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    progress: WatchProgress?,
    width: Dp,
    height: Dp,
    strokeWidth: Dp,
    onProgressChange: ((Float) -> Unit)? = null,
) {
    val colors = LocalSelrilixColors.current
    // The scope belongs to this composable, so a click still queued when the button leaves
    // composition is cancelled.
    val scope = rememberCoroutineScope()
    Box(
        modifier = modifier.size(width),
    ) {
        // The arguments pass null for three slots, then the click handler and enabled. The icon
        // inside is square, with strokeWidth on each side.
        ImportantSelrilixCircularButton(
            Modifier
                .size(height)
                .align(Alignment.Center)
                .testTag("PlayButtonWithProgress"),
            null,
            null,
            null,
            { scope.launch { onClick() } },
            enabled,
        ) { _ ->
            SelrilixIcon(
                painterResource(
                    // Drawable ids of the paused icon for each theme variant
                    id =
                    when {
                        // A false ColorSchemeLocal value selects the first drawable; otherwise the
                        // second is used.
                        !ColorSchemeLocal.current -> {
                            2131231892
                        }
                        else -> {
                            2131231894
                        }
                    },
                ),
                null,
                SelrilixIconMapper,
                DpSize(strokeWidth, strokeWidth),
            )
        }

        // Without progress only the button is drawn. The colour lambda reads the accent value each
        // time ProgressLoader calls it.
        if (progress != null) {
            ProgressLoader(
                progress,
                { colors.value.accent },
                onProgressChange,
            )
        }
    }
}


@Composable
fun importantPlayButtonWithProgress(
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    progress: WatchProgress?,
    onProgressChange: ((Float) -> Unit)?,
) {
    // The 62 dp box around a 56 dp button leaves 3 dp on each side for the ring.
    playButtonWithProgress(
        modifier = modifier,
        // Always shown enabled, whatever is passed in
        enabled = true,
        onClick = onClick,
        progress = progress,
        width = 62.dp,
        height = 56.dp,
        strokeWidth = 24.dp,
        onProgressChange = onProgressChange,
    )
}

@Composable
fun smallPlayButtonWithProgress(
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    progress: WatchProgress?,
) {
    // The 50 dp box around a 44 dp button also leaves 3 dp per side. No onProgressChange is
    // passed, so it defaults to null.
    playButtonWithProgress(
        modifier = modifier,
        enabled = enabled,
        onClick = onClick,
        progress = progress,
        width = 50.dp,
        height = 44.dp,
        strokeWidth = 20.dp,
    )
}
