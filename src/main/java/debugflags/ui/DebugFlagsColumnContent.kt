/*
 * Builds the body of the flag LazyColumn, with one item per flag state, its content type from
 * ListItemAccessor and its contents from FlagListItem.
 */
package debugflags.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.preferences2.DebugFlag
import kotlinx.collections.immutable.ImmutableList

class DebugFlagsColumnContent(
    private val flagStates: ImmutableList<DebugFlagsViewModel.DebugFlagState>,
    private val flipFlag: (DebugFlag) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Items are addressed only by index, so both helpers must be handed this same list, or an
        // index could point at a different flag.
        lazyListScope.items(
            count = flagStates.size,
            contentType = ListItemAccessor(flagStates),
            itemContent = FlagListItem(flagStates, flipFlag)
        )
    }
}
