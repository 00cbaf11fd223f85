package app.compose3

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.theme.ColorSchemeLocal
import app.theme.SelrilixComposeColors

/**
 * An icon whose tint is picked from the current color scheme; Color.Unspecified draws it untinted.
 */
@Composable
fun PainterIcon(
    painter: Painter,
    contentDescription: String?,
    tint: SelrilixComposeColors.() -> Color,
    modifier: Modifier = Modifier,
) {
    Icon(painter, contentDescription, modifier, ColorSchemeLocal.LocalColors.current.tint())
}
