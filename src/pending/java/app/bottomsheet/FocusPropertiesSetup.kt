package app.bottomsheet

import kotlinx.collections.immutable.ImmutableList

import app.pages.navigation.MultiAction
import tablist.TabsUiState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

internal class FocusPropertiesSetup(
    @JvmField val tabs: ImmutableList<TabsUiState.Tab>,
    @JvmField val lazyListState: LazyListState,
    @JvmField val focusRequesters: List<FocusRequester>,
    @JvmField val firstFocusRequester: FocusRequester,
    @JvmField val lastFocusRequester: FocusRequester
) : (FocusProperties) -> Unit {
    override fun invoke(focusProperties: FocusProperties) {
        val function = FocusSelectedItem(
            tabs = tabs,
            lazyListState = lazyListState,
            focusRequesters = focusRequesters
        )
        // The item lookup runs whenever focus enters this list.
        focusProperties.onEnter = function
        // The first and last requesters are passed on so focus can move to them.
        focusProperties.onExit = (
            MultiAction(1, firstFocusRequester, lastFocusRequester)
        )
    }
}
