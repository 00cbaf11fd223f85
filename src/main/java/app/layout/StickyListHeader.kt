package app.layout

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

/**
 * A list header that stays at the top while the rows below it scroll (enabled), or scrolls away with
 * them; [content] is told whether the list has scrolled past the header's place (it is then stuck).
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.stickyListHeader(
    state: LazyListState,
    enabled: Boolean,
    content: @Composable (isStuck: Boolean) -> Unit,
) {
    if (enabled) {
        stickyHeader {
            val isStuck by remember(state) { derivedStateOf { state.firstVisibleItemIndex > 0 } }
            content(isStuck)
        }
    } else {
        item { content(false) }
    }
}
