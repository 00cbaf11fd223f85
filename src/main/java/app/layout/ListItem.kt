package app.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex

/**
 * Marks an element as item [index] of its row for accessibility services, and keys it (0, [index])
 * in the nearest InitialFocusContainer, so the container's initial item takes the focus.
 */
fun Modifier.listItem(index: Int): Modifier =
    semantics { collectionItemInfo = CollectionItemInfo(rowIndex = 0, rowSpan = 1, columnIndex = index, columnSpan = 1) }
        .focusContentIndex(Pair(0, index))
