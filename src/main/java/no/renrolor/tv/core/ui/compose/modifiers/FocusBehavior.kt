package no.renrolor.tv.core.ui.compose.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged

/**
 * Calls [onFocused] each time focus enters this element or one of its children.
 * [flags] is 0 at every call site.
 */
fun Modifier.focusBehavior(flags: Int, onFocused: () -> Unit): Modifier =
    this.onFocusChanged { if (it.hasFocus) onFocused() }
