package app.ui.focus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import app.ui.compose.focusedItemKey
import app.ui.compose.placedItemKeys
import app.ui.compose.restoreFocusPending

/**
 * Keys an item (group, index) in the nearest InitialFocusContainer: the item with the container's
 * focused key takes focus once, and a focused item becomes the focused key.
 */
@Composable
fun initialFocusModifier(group: Int, index: Int, modifier: Modifier): Modifier {
    val key = Pair(group, index)
    val focusedKey = focusedItemKey.current
    val pending = restoreFocusPending.current
    val placed = placedItemKeys.current
    val requester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        if (key !in placed) placed += key
        if (pending.value && focusedKey.value == key) {
            requester.requestFocus()
            pending.value = false
        }
    }
    return modifier
        .focusRequester(requester)
        .onFocusChanged { if (it.isFocused) focusedKey.value = key }
}
