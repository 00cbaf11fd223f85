package app.ui.modifiers

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemeLocal

/** While [enabled], darkens what it draws by [amount] (0 none, 1 black). */
fun Modifier.dimmed(enabled: Boolean, amount: () -> Float): Modifier =
    if (!enabled) this else drawWithContent {
        drawContent()
        drawRect(Color.Black.copy(alpha = amount()))
    }

/** A thin outline in the colour scheme's light colour along [shape]. */
fun Modifier.outlined(shape: Shape): Modifier = composed {
    border(1.dp, ColorSchemeLocal.LocalColors.current.light, shape)
}
