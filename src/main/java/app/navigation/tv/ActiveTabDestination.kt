/*
 * Turns a selected TV tab into a navigation model and then navigates there through
 * NavigationHelper on the held controller. The Live and Profiles tabs read the profile store's
 * session on every call, so their target follows whichever profile is active and whether someone
 * is logged in at that moment.
 */
package app.navigation.tv

import androidx.navigation.NavHostController
import navigation.NavigationHelper
import no.renrolor.tv.core.common.navigation.model.ChannelSelectorNavigationModel
import no.renrolor.tv.core.common.navigation.model.ChildLivePageNavigationModel
import no.renrolor.tv.core.common.navigation.model.LoginNavigationModelTv
import app.profile.data.ContentGroup
import app.profile.data.activeProfile
import app.profile.data.isLoggedIn
import tv.tabmenu.TabId
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.UserProfilesScreenDataTv
import app.profile.data.ProfileStore

class ActiveTabDestination(
    private val profileProvider: ProfileStore,
    private val navController: NavHostController
) : (TabId) -> Unit {

    override fun invoke(activeTab: TabId) {
        // The when has no else branch, so any new TabId value needs its own case here before this
        // compiles.
        val data = when (activeTab) {
            TabId.Frontpage -> PageNavigationModel.Frontpage()
            TabId.Categories -> PageNavigationModel.CategoriesOverview
            TabId.Live -> {
                val contentGroup = profileProvider.session.activeProfile?.contentGroup
                // A child profile gets the child live page. An adult or unknown group, or a null
                // group or active profile, falls back to the channel selector.
                when (contentGroup) {
                    is ContentGroup.Children -> ChildLivePageNavigationModel
                    is ContentGroup.Adults,
                    is ContentGroup.Unknown,
                    null -> ChannelSelectorNavigationModel
                }
            }
            TabId.Search -> SearchNavigationModel(null)
            // A logged-in session opens profile selection with default screen data; otherwise the
            // login screen opens.
            TabId.Profiles ->                 if (profileProvider.session.isLoggedIn) UserProfilesNavigationModelTv(
                    screenData = UserProfilesScreenDataTv()
            ) else LoginNavigationModelTv
        }
        NavigationHelper.navigate(
            navController = navController,
            navData = data
        )
    }
}
