package app.compose.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemeLocal
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import app.theme.SelrilixComposeColors

/** When [enabled], the colour scheme's [color] is drawn over the content (a dimming layer). */
fun Modifier.alpha(enabled: Boolean, color: () -> (SelrilixComposeColors) -> Color): Modifier =
    if (!enabled) this else composed {
        val colors = ColorSchemeLocal.LocalColors.current
        drawWithContent {
            drawContent()
            drawRect(color()(colors))
        }
    }

/** The colour scheme's [color] drawn behind the content. */
fun Modifier.drawBackground(color: () -> (SelrilixComposeColors) -> Color): Modifier = selrilixBackground(0.dp, color())
