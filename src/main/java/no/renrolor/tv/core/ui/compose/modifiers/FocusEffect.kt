package no.renrolor.tv.core.ui.compose.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color

/**
 * Lights the element's background while [isFocused] says so (read at draw time, so a focus change
 * redraws without recomposing); [level] 0 is the faint light, each level above it a stronger one.
 */
fun Modifier.focusEffect(level: Int, isFocused: () -> Boolean): Modifier = drawBehind {
    if (isFocused()) drawRect(Color.White.copy(alpha = 0.15f * (level + 1)))
}
