package no.renrolor.tv.core.ui.compose.focus.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged

/**
 * Makes the content a focus group that gives focus back to the child focused last when focus
 * re-enters it. [onFocusRestorePerformed] runs each time focus enters the group from outside.
 */
fun Modifier.focusContentRestorer(onFocusRestorePerformed: (() -> Unit)? = null): Modifier {
    var hadFocus = false
    return this
        .onFocusChanged { state ->
            if (state.hasFocus && !hadFocus) onFocusRestorePerformed?.invoke()
            hadFocus = state.hasFocus
        }
        .focusRestorer()
}

/**
 * Keys an item inside a [focusContentRestorer] group by (section, item). The group restores the
 * child focused last on its own, so the key is not read here.
 */
@Suppress("UNUSED_PARAMETER")
fun Modifier.focusContentIndex(index: Pair<Int, Int>): Modifier = this
