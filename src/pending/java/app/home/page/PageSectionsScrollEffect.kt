/*
 * When shouldScroll is true, jumps the list without animation to the first section that has a
 * scrollAnchor. It never clears shouldScroll, and if no section has an anchor nothing happens.
 */
package app.home.page

import app.section.ContentSection

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

class PageSectionsScrollEffect(
    val sections: ImmutableList<ContentSection>,
    val listState: LazyListState,
    val shouldScroll: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (shouldScroll.value) {
            val index = sections.indexOfFirst { it.scrollAnchor != null }
            if (index >= 0) listState.scrollToItem(index)
        }
    }
}
