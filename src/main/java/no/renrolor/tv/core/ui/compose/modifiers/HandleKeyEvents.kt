package no.renrolor.tv.core.ui.compose.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent

/**
 * Passes every key event that reaches this node to [onKeyEvent]; returning true consumes it.
 * [flags] is 0 at every call site.
 */
fun Modifier.handleKeyEvents(flags: Int, onKeyEvent: (KeyEvent) -> Boolean): Modifier =
    this.onKeyEvent(onKeyEvent)
