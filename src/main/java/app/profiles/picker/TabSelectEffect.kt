package app.profiles.picker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import tv.tabmenu.TabId

/**
 * Suspend effect for one tab; if the calling scope cancels it during the delay, onTabSelected is
 * never called.
 */
class TabSelectEffect(
    private val onTabSelected: (TabId) -> Unit,
    private val tabItem: TabItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Selects the tab only after it has kept focus for 300 ms
        delay(300L)
        onTabSelected(tabItem.id)
    }
}
