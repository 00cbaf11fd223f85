package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws [overlay] over the content (a fade, a scrim). */
fun Modifier.withOverlay(overlay: DrawScope.() -> Unit): Modifier = drawWithContent {
    drawContent()
    overlay()
}
