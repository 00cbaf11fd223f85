package app.navigation

import app.common.NavigationModel
import app.navigation.legacy.DeviceCodeLoginNavigation
import app.navigation.legacy.PagesNavigation
import app.navigation.legacy.SlideMenuNavigationModelLegacy
import app.navigation.legacy.UserProfilesNavigationModelLegacy
import app.profile.data.ProfileStore
import app.profile.data.isLoggedIn
import navigation.navigateTo
import no.renrolor.tv.androidtv.AndroidTvMainActivity
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import org.koin.android.ext.android.get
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
            // As the Compose flow's ActiveTabDestination: the profiles when signed in, the login otherwise.
            TabId.Profiles -> if ((target as AndroidTvMainActivity).get<ProfileStore>().session.isLoggedIn) {
                UserProfilesNavigationModelLegacy()
            } else {
                DeviceCodeLoginNavigation(NavigatingToDeviceCodeLoginFrom.ProfileTabLogin)
            }
        }
        (target as AndroidTvMainActivity).navigateTo(navigationModel)
    }
}
