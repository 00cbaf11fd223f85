/*
 * Handles the profile screen's result: an overlay request closes the fragment and ignores the
 * result, otherwise the fragment navigates to the returned model.
 */
package profile.tv

import app.navigation.legacy.UserProfilesNavigationModelLegacy
import navigation.navigateTo
import app.common.NavigationModel
import fragmentutil.destroyFragment

class ProfileResultHandler(private val request: UserProfilesNavigationModelLegacy, private val fragment: UserProfilesFragment) : (NavigationModel) -> Unit {
    override fun invoke(navigationModelResult: NavigationModel) {
        if (request.showAsOverlay) {
            fragment.destroyFragment()
        } else {
            fragment.navigateTo(navigationModelResult)
        }
    }
}
