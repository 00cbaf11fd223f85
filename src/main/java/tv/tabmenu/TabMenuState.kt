/*
 * Holds the TV tab menu's state as flows that screens observe and update. These flows are the
 * selected tab, the menu-expanded and search flags, the background alpha and the overlay-dismissed
 * flag, which is driven by the tab row's focus. The visible flow combines menuExpanded, the
 * overlay callback's showing flag and searchVisible. It starts eagerly in the scope that is passed
 * in, so it stays live only as long as that scope does. Focus requests go through a conflated
 * channel that is exposed as a flow. selectTabForFragment maps a fragment's navigation type to a
 * tab.
 */
package tv.tabmenu

import androidx.fragment.app.Fragment
import app.navigation.legacy.NavigationUtils
import no.renrolor.tv.core.common.navigation.model.ChannelSelectorNavigationModel
import no.renrolor.tv.core.common.navigation.model.ChildLivePageNavigationModel
import no.renrolor.tv.core.common.navigation.model.LoginNavigationModelTv
import app.overlay.OverlayDismissedCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import logging.logNonFatal
import logging.logger
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelTv

class TabMenuState(
    scope: CoroutineScope,
    overlayDismissedCallback: OverlayDismissedCallback,
) {
    /**
     * Maps navigation model classes to tabs. Two classes lead to Live and two lead to Profiles.
     */
    val tabsByType = mapOf(
        PageNavigationModel.Frontpage::class to TabId.Frontpage,
        PageNavigationModel.CategoriesOverview::class to TabId.Categories,
        ChannelSelectorNavigationModel::class to TabId.Live,
        ChildLivePageNavigationModel::class to TabId.Live,
        SearchNavigationModel::class to TabId.Search,
        UserProfilesNavigationModelTv::class to TabId.Profiles,
        LoginNavigationModelTv::class to TabId.Profiles,
    )

    /**
     * CONFLATED means send never suspends, and requests that pile up unread collapse into one.
     */
    val focusRequests = Channel<Unit>(Channel.CONFLATED)

    private val selectedTab = MutableStateFlow(TabId.Frontpage)
    val selectedTabState = selectedTab.asStateFlow()

    val searchVisible = MutableStateFlow(false)

    val menuExpanded = MutableStateFlow(false)

    /**
     * Until the first combined emission the value is false. The third argument is searchVisible:
     * for example, expanded true, overlay false and search true gives true, but search false gives
     * false.
     */
    val visible = combine(
        menuExpanded,
        overlayDismissedCallback.isOverlayShowing,
        searchVisible,
    ) { isVisible, isOverlayOpen, isEnabled ->
        TabMenuVisibleFunction()(isVisible, isOverlayOpen, isEnabled)
    }.stateIn(scope, SharingStarted.Eagerly, false)

    private val overlayDismissed = MutableStateFlow(false)

    val overlayDismissedState = overlayDismissed.asStateFlow()

    /**
     * receiveAsFlow delivers each element to exactly one collector, so several collectors would
     * split the requests between them.
     */
    val eventsFlow = focusRequests.receiveAsFlow()

    fun setOverlayDismissed(value: Boolean) {
        // Updating with a constant is the same as assigning it; StateFlow emits nothing when the
        // value is equal.
        overlayDismissed.update { value }
    }

    fun selectTabForFragment(fragment: Fragment) {
        val type = NavigationUtils.getNavigationModel(fragment)
        // A null type is only logged, and execution continues.
        type ?: logger.logNonFatal(NonFatal(
            "NavigationType is null, TabMenu might not be synced. Remember to use withNavigationModel() in NavigationUtil",
            fragment.toString(),
            null),
        )

        // Unmapped or null types fall to the else branch, leaving the current selection unchanged.
        val tab = when (type) {
            NavigationType.FRONT_PAGE -> TabId.Frontpage
            NavigationType.CATEGORIES_PAGE -> TabId.Categories
            NavigationType.SLIDE_MENU_LIVE -> TabId.Live
            NavigationType.SEARCH_FRAGMENT -> TabId.Search
            NavigationType.LEGACY_LOGIN_SCREEN -> TabId.Profiles
            NavigationType.USER_PROFILES -> TabId.Profiles
            else -> null
        }

        if (tab != null) {
            selectedTab.value = tab
        }
    }

    /** How opaque the menu's background is drawn: 0 while the page is at its top, 1 once it has scrolled. */
    val backgroundAlpha = MutableStateFlow(0f)

    fun setBackgroundAlpha(value: Float) {
        backgroundAlpha.value = value
    }

    fun setMenuExpanded(value: Boolean) {
        menuExpanded.update { value }
    }

    fun selectTab(tab: TabId) {
        selectedTab.value = tab
    }

    /**
     * The tab row's focus listener: the state holds whether the menu has the focus, which the
     * activity's back handler and down key, and the screens under the menu, read.
     */
    fun onFocusChanged(hasFocus: Boolean) {
        setOverlayDismissed(hasFocus)
    }

    /** A row that leaves composition holds no focus. */
    fun onTabMenuDisposed() {
        // This clears the flag so readers do not see focus on a row that no longer exists.
        setOverlayDismissed(false)
    }
}
