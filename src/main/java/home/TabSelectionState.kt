/*
 * Holds the selected tab as a flow starting at Home and logs each update before setting it.
 */
package home

import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger

class TabSelectionState {
    val selectedTab = MutableStateFlow(Tab.Home)

    fun selectTab(tab: Tab) {
        Logger.log("Updating selected tab to $tab")
        selectedTab.value = tab
    }
}
