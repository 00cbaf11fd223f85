/*
 * Chooses a tab title color from shared selected-tab and tab-row-focus states: light or white for
 * the selected tab, and whiteMedium30 for every other tab.
 */
package app.profiles.picker

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.theme.SelrilixComposeColors
import tv.tabmenu.TabId

class SelrilixTextColor(
    private val tabItem: TabItem,
    private val selectedTabState: MutableState<TabId>,
    private val focusedState: MutableState<Boolean>,
) : Function1<SelrilixComposeColors, Color> {
    override operator fun invoke(colors: SelrilixComposeColors): Color {
        // Both states are read on each call, so the result follows their current values rather
        // than the values present when this object was built.
        val selectedTab = selectedTabState.value
        // The selected tab is highlighted while the tab row has focus
        return if (tabItem.id == selectedTab) {
            if (focusedState.value) colors.light else colors.white
        } else {
            colors.whiteMedium30
        }
    }
}
