package app.ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent

/**
 * Skips drawing the element while [invisible] answers true; it keeps its size and place, so what
 * is laid over it (a loader) gets the same bounds. Read at draw time, so a change redraws only.
 */
fun Modifier.invisibleWhen(invisible: () -> Boolean): Modifier = drawWithContent {
    if (!invisible()) drawContent()
}
