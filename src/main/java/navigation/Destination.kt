package navigation

import app.common.NavigationModel
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelPortable

/**
 * Where my content's page leads, as the phone graph's route [navigationModel]: the profiles, the
 * settings, or a favourite's own page.
 */
class Destination(val navigationModel: NavigationModelPortable) {
    companion object {
        /** The profile picker, which goes back to the front page once a profile is chosen. */
        val Profile = Destination(UserProfilesNavigationModelPortable(PageNavigationModel.Frontpage()))

        /** The settings (NavigationType.SETTINGS on the phone). */
        val Settings = Destination(NavigationModel(NavigationType.SETTINGS).createNavigationModel()!!)
    }
}
