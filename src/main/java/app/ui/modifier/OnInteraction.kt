package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent

/**
 * Reports every key event that reaches this element or its children to [onInteraction] without
 * consuming it, so the focused child still handles the key.
 */
fun Modifier.onInteraction(onInteraction: (KeyEvent) -> Unit): Modifier =
    onPreviewKeyEvent { event ->
        onInteraction(event)
        false
    }
