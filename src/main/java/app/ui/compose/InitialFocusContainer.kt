package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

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
 * A focus group whose focus starts on the item keyed [initialFocus].
 */
@Composable
fun InitialFocusContainer(
    initialFocus: Pair<Int, Int> = Pair(0, 0),
    content: @Composable () -> Unit,
) {
    val focusedKey = remember { mutableStateOf(initialFocus) }
    val pending = remember { mutableStateOf(true) }
    val placedKeys = remember { mutableStateListOf<Pair<Int, Int>>() }
    CompositionLocalProvider(
        focusedItemKey provides focusedKey,
        restoreFocusPending provides pending,
        placedItemKeys provides placedKeys,
        content = content,
    )
}
