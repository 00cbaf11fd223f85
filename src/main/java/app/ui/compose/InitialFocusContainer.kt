package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged

/**
 * Key (group index, item index) of the item in the nearest [InitialFocusContainer] that should
 * hold focus.
 */
val focusedItemKey = compositionLocalOf<MutableState<Pair<Int, Int>>> { mutableStateOf(Pair(0, 0)) }

/**
 * True until the item with [focusedItemKey] has taken focus.
 */
val restoreFocusPending = compositionLocalOf<MutableState<Boolean>> { mutableStateOf(false) }

/**
 * Keys of the items placed in the nearest [InitialFocusContainer].
 */
val placedItemKeys = compositionLocalOf<MutableList<Pair<Int, Int>>> { mutableStateListOf() }

/**
 * Requester of the item keyed [focusedItemKey] that a list marks to be entered first (listItem): focus
 * entering its restorer group (focusContentRestorer) with no child to restore goes there.
 */
val entryItemRequester = compositionLocalOf<MutableState<FocusRequester?>> { mutableStateOf(null) }

/**
 * A focus group whose focus starts on the item keyed [initialFocus] (by default (0, 0)); where no
 * key is given and its content keys no item, on its first focusable item.
 */
@Composable
fun InitialFocusContainer(
    initialFocus: Pair<Int, Int>? = null,
    content: @Composable () -> Unit,
) {
    val focusedKey = remember { mutableStateOf(initialFocus ?: Pair(0, 0)) }
    val pending = remember { mutableStateOf(true) }
    val placedKeys = remember { mutableStateListOf<Pair<Int, Int>>() }
    val requester = remember { FocusRequester() }
    val holdsFocus = remember { booleanArrayOf(false) }
    val entry = remember { mutableStateOf<FocusRequester?>(null) }
    LaunchedEffect(Unit) {
        // A frame on, the content (lazy items too) is placed and its keyed items have registered.
        withFrameNanos {}
        if (initialFocus == null && pending.value && placedKeys.isEmpty() && !holdsFocus[0]) requester.requestFocus()
    }
    Box(Modifier.focusRequester(requester).onFocusChanged { holdsFocus[0] = it.hasFocus }, propagateMinConstraints = true) {
        CompositionLocalProvider(
            focusedItemKey provides focusedKey,
            restoreFocusPending provides pending,
            placedItemKeys provides placedKeys,
            entryItemRequester provides entry,
            content = content,
        )
    }
}
