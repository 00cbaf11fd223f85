package app.mainscreen

import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import app.mainscreen.tabs.MainTabsState
import home.Tab
import no.renrolor.tv.core.common.navigation.model.RootNavigationModel

/**
 * Selects the tab that [entry]'s destination belongs to ([tabByRoute]; the phone's root is the
 * Home tab). A destination of no tab (a programme, the player) keeps the tab it was opened from.
 */
internal fun updateTabState(entry: NavBackStackEntry?, tabState: MutableState<MainTabsState>) {
    val destination = entry?.destination ?: return
    val tab = if (destination.hasRoute(RootNavigationModel.Portable::class)) Tab.Home
    else tabByRoute.entries.firstOrNull { destination.hasRoute(it.key) }?.value
    if (tab != null) tabState.value = MainTabsState(tab)
}
