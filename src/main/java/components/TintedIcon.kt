/*
 * Applies a fixed size to a Material3 Icon and passes its tint as a lambda.
 */
package components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.DpSize

/**
 * An icon of [size] whose tint is read when drawn.
 */
@Composable
fun TintedIcon(
    painter: Painter,
    contentDescription: String?,
    tint: () -> Color,
    size: DpSize,
    modifier: Modifier = Modifier,
) {
    // tint() is called while this function composes, so a Compose state read inside it recomposes
    // the icon when it changes.
    Icon(painter, contentDescription, modifier.size(size), tint())
}
