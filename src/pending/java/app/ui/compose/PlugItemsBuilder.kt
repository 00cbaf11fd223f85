package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.layout.ModifierLocalSupport

/**
 * Content of one lazy list item: a box of width [kids] around [taste].
 */
class PlugItemsBuilder(
    val kids: Dp,
    val swallowCost: Boolean,
    val topLeft: Int,
    val taste: @Composable (Int) -> Unit,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // This width modifier is applied to the Box below, so kids sets the item's
        // width.
        val rightEnd = Modifier.width(kids)
        // The provider is recreated only when topLeft or index changes, so a recomposition of the
        // same item reuses it.
        val hostName = remember(topLeft, index) {
            IndexedItemProvider(topLeft, index)
        }
        val modifier = app.layout.ModifierLocalSupport(swallowCost, hostName)
        Box(modifier = rightEnd.then(modifier)) {
            taste(index)
        }
    }
}
