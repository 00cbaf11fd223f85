/*
 * Composes the avatar selection indicator. It loads the bitmap for the name and keeps a clip-path
 * holder that resets when the name changes. It also animates a vertical offset toward 50dp in
 * pixels while enabled and toward 0 otherwise, using a bouncy spring. All of these go to a
 * DrawSelectionIndicator that paints on a Canvas with a fixed aspect ratio.
 */
package app.ui.avatar

import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.dp
import app.ui.compose.animateFloatWithDelay as rememberAnimatedValue
import app.theme.ColorSchemeLocal.LocalColorsState as LocalAppColors
import app.theme.dpToPx

@Composable
fun SelectionIndicator(
    name: String?,
    active: Boolean,
    enabled: Boolean,
) {
    val colors = LocalAppColors.current
    val imageState = produceAvatarImageBitmap(name)

    // Keyed on name, so a new avatar starts with an empty path and the draw step builds a fresh
    // one.
    val cacheState = remember(name) { mutableStateOf<Path?>(null) }

    val targetValue = if (enabled) dpToPx(50.dp) else 0f

    val animation = rememberAnimatedValue(
        targetValue,
        0f,
        spring(dampingRatio = 0.4f, stiffness = 250f),
        0L
    )

    // The draw object is re-created only when one of these inputs changes. It reads the image,
    // colors and animation through State on every draw.
    val onDraw = remember(imageState, cacheState, active, colors, animation) {
        DrawSelectionIndicator(imageState, active, cacheState, colors, animation)
    }

    Canvas(
        modifier = Modifier
            .padding(start = 10.dp, top = 25.dp, end = 10.dp)
            .fillMaxWidth()
            .aspectRatio(0.8130841f, matchHeightConstraintsFirst = true),
        onDraw = onDraw,
    )
}
