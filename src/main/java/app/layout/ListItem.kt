package app.layout

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import app.ui.compose.entryItemRequester
import app.ui.compose.focusedItemKey

/**
 * Marks an element as item [index] of its row for accessibility services. The item keyed (0, [index]) in the nearest
 * InitialFocusContainer is the one that focus entering the row goes to first; it does not take the focus itself.
 */
fun Modifier.listItem(index: Int): Modifier =
    semantics { collectionItemInfo = CollectionItemInfo(rowIndex = 0, rowSpan = 1, columnIndex = index, columnSpan = 1) }
        .composed {
            if (focusedItemKey.current.value != Pair(0, index)) return@composed Modifier
            val entry = entryItemRequester.current
            val requester = remember { FocusRequester() }
            DisposableEffect(entry) {
                entry.value = requester
                onDispose { if (entry.value === requester) entry.value = null }
            }
            Modifier.focusRequester(requester)
        }
