package no.renrolor.tv.core.ui.compose.focus.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import app.ui.compose.entryItemRequester
import app.ui.focus.initialFocusModifier

/**
 * Makes the content a focus group that gives focus back to the child focused last when focus
 * re-enters it, and the first time to the item that its InitialFocusContainer marks to be entered first (listItem),
 * if any. [onFocusRestorePerformed] runs each time focus enters the group from outside.
 */
fun Modifier.focusContentRestorer(onFocusRestorePerformed: (() -> Unit)? = null): Modifier {
    var hadFocus = false
    return this
        .onFocusChanged { state ->
            if (state.hasFocus && !hadFocus) onFocusRestorePerformed?.invoke()
            hadFocus = state.hasFocus
        }
        .composed { focusRestorer(entryItemRequester.current.value ?: FocusRequester.Default) }
}

/**
 * Keys an item by (section, item) in the nearest InitialFocusContainer: the item with the
 * container's focused key takes focus once, and a focused item becomes the focused key. A
 * [focusContentRestorer] group restores the child focused last on its own.
 */
fun Modifier.focusContentIndex(index: Pair<Int, Int>): Modifier =
    composed { initialFocusModifier(index.first, index.second, this) }
