package deeplink

import app.navigation.legacy.PagesNavigation
import app.navigation.legacy.SlideMenuNavigationModelLegacy
import app.common.NavigationModel
import no.renrolor.tv.core.common.NavigationType

/**
 * Opens the user profiles if needed.
 */
class CheckIfUserProfilesShouldBeOpened(private val viewModel: DeepLinkViewModel) {

    /**
     * Queries the user profile repository for a user profiles destination. Without one, navigates to the
     * home menu when logged in, or to the front page otherwise.
     */
    suspend operator fun invoke() {
        // A destination from the profile repository takes priority. The login state is checked
        // only when that returns null.
        val navigationModel: NavigationModel = viewModel.profilePickerRepository.loadSettings()
            ?: if (viewModel.loggedIn) {
                SlideMenuNavigationModelLegacy(NavigationType.SLIDE_MENU_HOME)
            } else {
                PagesNavigation.FrontpageNavigation()
            }
        // The model is published through the view model's navigation target, so observers navigate
        // once it is set.
        viewModel.navigationTarget.setValue(navigationModel)
    }
}
