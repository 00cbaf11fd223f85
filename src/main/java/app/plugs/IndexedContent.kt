package app.plugs

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.ImmutableList

/**
 * Wraps an item content lambda, rendering the item found at a given index.
 */
class IndexedContent(
    private val content: @Composable (Any?) -> Unit,
    private val items: ImmutableList<Any?>
) {
    @Composable
    operator fun invoke(index: Int) {
        // The index must lie within items; an out-of-range index throws rather than rendering
        // nothing.
        content(items[index])
    }
}
