/*
 * Creates the tab row's content once for each set of inputs and runs it in the row's scope, so a
 * new TabRowContent is built only when one of the arguments changes.
 */
package app.profiles.picker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import tv.tabmenu.TabId

/**
 * The tabs of the tab menu row, drawn by [TabRowContent].
 */
@Composable
fun TabRowScope.TabMenuItems(
    tabs: ImmutableList<TabItem>,
    selectedTab: State<TabId>,
    coroutineScope: CoroutineScope,
    onTabSelected: (TabId) -> Unit,
    focusedTab: MutableState<TabId>,
    focusRequesters: List<FocusRequester>,
    focusRequester: FocusRequester,
    onTabClick: (TabItem) -> Unit,
    focusJob: MutableState<Job?>,
    isTabRowFocused: MutableState<Boolean>,
) {
    // Every argument is a key, so a caller that passes a new lambda, such as onTabClick, on each
    // recomposition gets a new TabRowContent each time.
    val content = remember(tabs, selectedTab, coroutineScope, onTabSelected, focusedTab, focusRequesters, focusRequester, onTabClick, focusJob, isTabRowFocused) {
        TabRowContent(tabs, selectedTab, coroutineScope, onTabSelected, focusedTab, focusRequesters, focusRequester, onTabClick, focusJob, isTabRowFocused)
    }
    // Runs the content with this TabRowScope, which carries the row's hasFocus.
    content(this)
}
