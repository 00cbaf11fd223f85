package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.common.NavigationModel
import app.navigation.legacy.NavigationUtils
import app.navigation.legacy.PagesNavigation
import app.navigation.legacy.SlideMenuNavigationModelLegacy
import app.navigation3.ReplaceFragmentLambda
import app.pages.navigation.NavigationFragment
import feature.login.profile.ProfilesFragment
import fragmentutil.runTransaction
import logging.logNonFatal
import logoutprofile.LogoutProfileFragment
import logging.logger
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.logging.NonFatal
import profile.tv.UserProfilesFragment

/**
 * Shows the screen for a legacy navigation model in the activity's main frame. Page models open a
 * NavigationFragment; the slide menu's home entry opens the front page. Only a sub page is put on
 * the back stack, so back from it returns to the front page or categories.
 */
fun FragmentActivity.navigateTo(navigationModel: NavigationModel) {
    val pagesNavigation: PagesNavigation? = when {
        navigationModel is PagesNavigation -> navigationModel
        navigationModel is SlideMenuNavigationModelLegacy &&
            navigationModel.navigationType == NavigationType.SLIDE_MENU_HOME ->
            PagesNavigation.FrontpageNavigation(navigationModel.showBranoTec)
        navigationModel.navigationType == NavigationType.FRONT_PAGE -> PagesNavigation.FrontpageNavigation()
        navigationModel.navigationType == NavigationType.CATEGORIES_PAGE -> PagesNavigation.CategoriesOverviewNavigation
        else -> null
    }
    // The profile tab's login screen, the device-code login, the profile picker it leads to and the log-out.
    val loginFragment: Fragment? = when (navigationModel.navigationType) {
        NavigationType.LEGACY_LOGIN_SCREEN -> ProfilesFragment()
        NavigationType.DEVICE_CODE -> devicecode.NavigationFragment()
        NavigationType.USER_PROFILES -> UserProfilesFragment()
        NavigationType.CONFIRM_LOGOUT_DIALOG, NavigationType.LOGOUT_PROFILE -> LogoutProfileFragment()
        else -> null
    }
    if (loginFragment != null) {
        NavigationUtils.setNavigationModel(loginFragment, navigationModel)
        val onTop = navigationModel.navigationType == NavigationType.DEVICE_CODE || loginFragment is LogoutProfileFragment
        supportFragmentManager.runTransaction(ReplaceFragmentLambda(loginFragment, addToBackStack = onTop))
        return
    }
    if (pagesNavigation == null) {
        logger.logNonFatal(NonFatal("No screen for navigation model", navigationModel.toString(), null))
        return
    }
    val fragment = NavigationFragment()
    NavigationUtils.setNavigationModel(fragment, pagesNavigation)
    supportFragmentManager.runTransaction(
        ReplaceFragmentLambda(fragment, addToBackStack = pagesNavigation is PagesNavigation.PageNavigation),
    )
}

/**
 * Navigates through the fragment's activity; does nothing when the fragment is not attached.
 */
fun Fragment.navigateTo(navigationModel: NavigationModel) {
    activity?.navigateTo(navigationModel)
}
