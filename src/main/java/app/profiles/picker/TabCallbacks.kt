package app.profiles.picker

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tv.tabmenu.TabId

/**
 * A tab that gains focus becomes the focused tab; unless it is already selected, it is selected
 * after [TabSelectEffect]'s delay. A newer focus change cancels the pending selection.
 */
class TabFocusChangedListener(
    private val tab: TabItem,
    private val coroutineScope: CoroutineScope,
    private val focusJob: MutableState<Job?>,
    private val selectedTab: State<TabId>,
    private val onTabSelected: (TabId) -> Unit,
    private val focusedTab: MutableState<TabId>,
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (!state.isFocused) return
        focusedTab.value = tab.id
        focusJob.value?.cancel()
        if (selectedTab.value != tab.id) {
            focusJob.value = coroutineScope.launch(block = TabSelectEffect(onTabSelected, tab))
        }
    }
}

/**
 * Left and right move between neighbouring tabs and stop at both ends; down goes to [focusRequester].
 */
class TabFocusProperties(
    private val index: Int,
    private val focusRequesters: List<FocusRequester>,
    private val tabs: List<TabItem>,
    private val focusRequester: FocusRequester,
) : (FocusProperties) -> Unit {
    override fun invoke(properties: FocusProperties) {
        properties.left = if (index > 0) focusRequesters[index - 1] else FocusRequester.Cancel
        properties.right = if (index < tabs.lastIndex) focusRequesters[index + 1] else FocusRequester.Cancel
        properties.down = focusRequester
    }
}

/**
 * One node for screen readers: the label, the tab role, whether the tab is the current one, and a
 * click.
 */
class TabAccessibilitySemantics(
    private val label: String,
    private val tab: TabItem,
    private val onTabClick: (TabItem) -> Unit,
    private val currentTab: MutableState<TabId>,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = label
        receiver.role = Role.Tab
        receiver.selected = currentTab.value == tab.id
        receiver.onClick {
            onTabClick(tab)
            true
        }
    }
}

class TabClickAction(
    private val onTabClick: (TabItem) -> Unit,
    private val tab: TabItem,
) : () -> Unit {
    override fun invoke() = onTabClick(tab)
}
