/*
 * Holds a page's state and callbacks and renders them as a horizontally centred LazyColumn with
 * one item per section. Each item builds a PageSectionsContent from the same callbacks and the
 * shared focusRequester, then calls its Content for that index. Before the list, an effect keyed
 * on isVisible runs the package's invoke so the shared LocalCollapsedState is collapsed when the
 * page is not visible.
 */
package app.keyhole

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import app.plug.Navigable
import app.plug.SnowplowPlug
import app.section.ActionSection
import app.section.LayoutSection
import app.ui.state.KeyedLaunchedEffect
import app.ui.state.LocalCollapsedState
import kotlinx.collections.immutable.ImmutableList
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.ui.compose.focus.modifiers.restoreChildFocus

class PageContentComposable(
        private val isVisible: Boolean,
        private val modifier: Modifier,
        private val gridState: LazyListState,
        private val contentPadding: PaddingValues,
        private val sectionList: ImmutableList<LayoutSection>,
        private val onNavigableClick: (Navigable) -> Unit,
        private val onPlugClick: (SnowplowPlug) -> Unit,
        private val onLinkClick: (SimpleLinkDto) -> Unit,
        private val onPrimaryAction: () -> Unit,
        private val onItemAction: (ActionSection.Item.Action) -> Unit,
        private val onSecondaryAction: () -> Unit,
        private val focusedIndex: Pair<Int, Int>,
        private val focusRequester: FocusRequester,
) {
    @Composable
    fun Content() {
        val collapsed = LocalCollapsedState.current
        // invoke sets collapsed to true only when isVisible is false, so going hidden collapses
        // the state and becoming visible again leaves it collapsed.
        KeyedLaunchedEffect(isVisible) { invoke(isVisible, collapsed) }
        // The test tag "PageContent" lets UI tests find the list, and restoreChildFocus is applied
        // to the list as a whole.
        LazyColumn(
                modifier = modifier.restoreChildFocus().testTag("PageContent"),
                state = gridState,
                contentPadding = contentPadding,
                horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // sectionList is passed twice, once as the list read by index and once as the list
            // whose lastIndex decides the trailing gap, so both always refer to the same sections.
            items(count = sectionList.size) { index ->
                with(
                        PageSectionsContent(
                                sectionList,
                                gridState,
                                onNavigableClick,
                                onPlugClick,
                                onLinkClick,
                                onPrimaryAction,
                                onItemAction,
                                onSecondaryAction,
                                focusedIndex,
                                sectionList,
                                focusRequester,
                        )
                ) { Content(index) }
            }
        }
    }
}
