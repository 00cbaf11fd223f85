package app.ui.actions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import app.common.NavigationModel
import app.epg.ui.ChildEpgState
import app.epg.ui.SuperEpgEntry

/**
 * A content lambda for [androidx.compose.foundation.lazy.LazyRow] that renders channel item rows.
 *
 * This lambda receives a [androidx.compose.foundation.lazy.LazyListScope] and adds row items
 * corresponding to the [ChildEpgState.Success] state.
 *
 */
class ChannelRowContent(
    private val state: ChildEpgState,
    private val bringIntoViewRequester: BringIntoViewRequester,
    private val isVisibleState: MutableState<Boolean>,
    private val onPageClick: (NavigationModel) -> Unit
) : (LazyListScope) -> Unit {

    /**
     * The state must be ChildEpgState.Success; any other state makes the cast throw
     * ClassCastException.
     */
    override fun invoke(lazyRow: LazyListScope) = with(lazyRow) {

        val rowItems: List<SuperEpgEntry> = (state as ChildEpgState.Success).items

        // Every item shares one BringIntoViewRequester and one visibility flag, so any item can
        // trigger the same scroll and visibility change.
        items(rowItems) { item ->
            ItemRow(
                item = item,
                bringIntoViewRequester = bringIntoViewRequester,
                isVisibleState = isVisibleState,
                pageState = state,
                onPageClick = onPageClick
            )
        }
    }
}
