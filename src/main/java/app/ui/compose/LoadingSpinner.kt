package app.ui.compose

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ColorSchemeLocal.LocalColors

/**
 * A spinning ring for a load of unknown length, in [color] over [trackColor].
 */
@Composable
fun LoadingSpinner(
    modifier: Modifier = Modifier,
    color: Color = LocalColors.current.light,
    trackColor: Color = Color.Transparent,
) {
    CircularProgressIndicator(modifier = modifier, color = color, trackColor = trackColor)
}
