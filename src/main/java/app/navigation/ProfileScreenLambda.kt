package app.navigation

import app.common.NavigationModel
import app.navigation.legacy.PagesNavigation
import app.navigation.legacy.SlideMenuNavigationModelLegacy
import navigation.navigateTo
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import no.renrolor.tv.core.common.NavigationType
import tv.tabmenu.TabId

/**
 * Opens the root screen of a tab chosen in the TV tab menu of [AndroidTvMainActivity]. The kind
 * is kept for the call site's form; every kind navigates the same way.
 */
class ProfileScreenLambda(private val kind: Int, private val target: Any) : (TabId) -> Unit {
    override fun invoke(tab: TabId) {
        val navigationModel: NavigationModel = when (tab) {
            TabId.Frontpage -> SlideMenuNavigationModelLegacy(NavigationType.SLIDE_MENU_HOME)
            TabId.Categories -> PagesNavigation.CategoriesOverviewNavigation
            TabId.Live -> SlideMenuNavigationModelLegacy(NavigationType.SLIDE_MENU_LIVE)
            TabId.Search -> NavigationModel(NavigationType.SEARCH_FRAGMENT)
            TabId.Profiles -> NavigationModel(NavigationType.USER_PROFILES)
        }
        (target as AndroidTvMainActivity).navigateTo(navigationModel)
    }
}
