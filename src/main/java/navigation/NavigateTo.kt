package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.channelselector.ui.PlugFragment
import app.common.NavigationModel
import app.featureflags.FlagsFragment
import app.film.tv.FilmFragment
import app.listpref.SettingsFragment
import app.navigation.EditProfileFragment
import app.navigation.legacy.NavigateToEdit
import app.navigation.legacy.NavigationUtils
import avatarpicker.NavigationHostFragment
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.playability.PlayabilityFragment
import app.player.controls.PlayerTvFragment
import app.navigation.legacy.PagesNavigation
import app.navigation3.SafeForUserOverlayFragment
import app.navigation.legacy.SlideMenuNavigationModelLegacy
import app.navigation.legacy.UserProfilesNavigationModelLegacy
import app.navigation3.ReplaceFragmentLambda
import app.qrcode.AcceptQrLoginFragment
import app.pages.navigation.NavigationFragment
import app.program.tv.ProgramFragment
import app.velvibex.ComposeFragment
import fragmentutil.destroyFragmentImmediate
import feature.login.profile.ProfilesFragment
import fragmentutil.popBackStackImmediateSafe
import fragmentutil.runTransaction
import fragmentutil.simpleNameOf
import no.renrolor.tv.R
import logging.logNonFatal
import logoutprofile.LogoutProfileFragment
import logging.logger
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.logging.NonFatal
import search.SearchFragment
import profile.tv.UserProfilesFragment
import series.tv.SeriesFragmentAndroidTv
import app.livetv.NavigationFragment as WatchFromBeginningFragment
import we.EeaIntroFragment
import we.EeaLoginCompleteFragment

/** How a screen joins the main frame. */
private enum class Placement {
    /** A tab's root (front page, categories, live, search, profiles): the back stack is cleared. */
    ROOT,

    /** A page opened from another: it goes on the back stack, so back returns to where it was opened. */
    CONTENT,

    /** Shown above the current screen, which stays; back or its own dismissal removes it. */
    OVERLAY,
}

/**
 * Shows the screen of the TV flow for a legacy navigation model in the activity's main frame; the
 * fragment gets the model as its "argument:navigationModel" argument. A type whose screen is still
 * pending, or that has no screen on TV, is logged by name and nothing changes on screen.
 */
fun FragmentActivity.navigateTo(navigationModel: NavigationModel) {
    val type = navigationModel.navigationType
    when (type) {
        NavigationType.FRONT_PAGE, NavigationType.CATEGORIES_PAGE ->
            show(NavigationFragment(), navigationModel, Placement.ROOT)
        NavigationType.SLIDE_MENU_HOME ->
            show(NavigationFragment(), PagesNavigation.FrontpageNavigation((navigationModel as? SlideMenuNavigationModelLegacy)?.showBranoTec ?: false), Placement.ROOT)
        NavigationType.PAGE -> show(NavigationFragment(), navigationModel, Placement.CONTENT)
        NavigationType.SLIDE_MENU_LIVE, NavigationType.CHANNEL_SELECTOR -> show(PlugFragment(), navigationModel, Placement.ROOT)
        NavigationType.SEARCH_FRAGMENT -> show(SearchFragment(), navigationModel, Placement.ROOT)
        NavigationType.USER_PROFILES, NavigationType.USER_PROFILES_DIALOG -> {
            // The tab menu asks with the bare type: the profiles then lead to the front page.
            val profiles = navigationModel as? UserProfilesNavigationModelLegacy ?: UserProfilesNavigationModelLegacy()
            show(UserProfilesFragment(), profiles, if (profiles.showAsOverlay) Placement.OVERLAY else Placement.ROOT)
        }
        NavigationType.LOG_ON_PROFILE_PICKER_PROMOTION_LAUNCH -> show(ComposeFragment(), navigationModel, Placement.ROOT)
        NavigationType.PROGRAM_PAGE -> show(ProgramFragment(), navigationModel, Placement.CONTENT)
        NavigationType.FILM_PAGE -> show(FilmFragment(), navigationModel, Placement.CONTENT)
        NavigationType.SERIES -> show(SeriesFragmentAndroidTv(), navigationModel, Placement.CONTENT)
        NavigationType.PLAYER, NavigationType.CHANNEL_PLAYER, NavigationType.LIVE_EVENT, NavigationType.TEST_STREAM_PLAYER ->
            openPlayer(navigationModel as PlayerNavigationModelLegacy)
        NavigationType.WATCH_FROM_BEGINNING -> show(WatchFromBeginningFragment(), navigationModel, Placement.OVERLAY)
        NavigationType.SETTINGS, NavigationType.ADVANCED_SECRET_SETTINGS -> show(SettingsFragment(), navigationModel, Placement.CONTENT)
        NavigationType.EDIT_PROFILE -> show(EditProfileFragment(), navigationModel, Placement.CONTENT)
        // The safe-for-user check (deep links): its overlay checks the target for the active profile,
        // removes itself and navigates to the target or to where the check sends the user instead.
        NavigationType.SAFE_FOR_USER -> {
            val check = SafeForUserOverlayFragment()
            NavigationUtils.setNavigationModel(check, navigationModel)
            supportFragmentManager.runTransaction { it.add(R.id.main_frame, check).commit() }
        }
        NavigationType.EPG_CHANNEL_TV -> show(epg.tv.EpgFragment(), navigationModel, Placement.CONTENT)
        // The guide link: the TV's guide is a channel's (EPG_CHANNEL_TV, from its card on the live tab); as the
        // phone's guide link stacks its guide over the channel selector (or a child's live page), it opens the live tab.
        NavigationType.EPG -> show(PlugFragment(), NavigationModel(NavigationType.SLIDE_MENU_LIVE), Placement.ROOT)
        // The profile tab's login screen, and the device-code login above it.
        NavigationType.LEGACY_LOGIN_SCREEN -> show(ProfilesFragment(), navigationModel, Placement.ROOT)
        NavigationType.DEVICE_CODE -> show(devicecode.NavigationFragment(), navigationModel, Placement.CONTENT)
        // The EEA intro (the residency confirmation, and its return after a cancelled EEA login), and the EEA login's end.
        NavigationType.NORWEGIAN_RESIDENCY_CONFIRMATION, NavigationType.EEA_CANCELLED -> show(EeaIntroFragment(), navigationModel, Placement.CONTENT)
        // The acceptance of another device's QR code login.
        NavigationType.ACCEPT_QR_LOGIN -> show(AcceptQrLoginFragment(), navigationModel, Placement.CONTENT)
        NavigationType.LOGOUT_PROFILE, NavigationType.CONFIRM_LOGOUT_DIALOG -> show(LogoutProfileFragment(), navigationModel, Placement.CONTENT)
        // The children's avatar picker: over the screen, or full screen (a placeholder avatar, the edit screen's "Endre avatar").
        NavigationType.EDIT_AVATAR, NavigationType.EDIT_AVATAR_FULLSCREEN ->
            show(NavigationHostFragment(), navigationModel, if ((navigationModel as? NavigateToEdit)?.showAsOverlay == true) Placement.OVERLAY else Placement.CONTENT)
        NavigationType.EEA_LOGIN_COMPLETE -> show(EeaLoginCompleteFragment(), navigationModel, Placement.CONTENT)
        // The welcome video of a profile's first visit, over the screen it opened.
        NavigationType.WELCOME_VIDEO_OVERLAY -> show(branotec.BranoTecFragment(), navigationModel, Placement.OVERLAY)
        NavigationType.STREAM_LIST -> show(streamlist.ui.StreamListFragment(), navigationModel, Placement.CONTENT)
        NavigationType.APP_UPDATE_TEST -> show(app.inappupdate2.AppUpdateTestFragment(), navigationModel, Placement.CONTENT)
        NavigationType.FEATURE_FLAGS -> startActivity(android.content.Intent(this, no.renrolor.tv.config.FeatureFlagSettingActivity::class.java))
        NavigationType.DEBUG_FLAGS -> startActivity(android.content.Intent(this, no.renrolor.tv.config.DebugFlagSettingActivity::class.java))
        NavigationType.BROKEN_FEATURES -> startActivity(android.content.Intent(this, no.renrolor.tv.config.BrokenFeatureSettingsActivity::class.java))
        NavigationType.VALLELIN -> startActivity(android.content.Intent(this, no.renrolor.tv.feature.vallelin.ValleLinActivity::class.java))
        NavigationType.CHROMECAST_CONTROLLER -> pending(navigationModel, "app/chromecast/controller/ChromecastControllerFragment")
        // Resolved before navigation (a program link by the deep link view model, a login link by
        // the login service), or a screen of the phone flow or of none.
        NavigationType.PROGRAM_UNKNOWN, NavigationType.LOGIN_DEEPLINK, NavigationType.UNKNOWN, NavigationType.TOOLBAR,
        NavigationType.MY_CONTENT, NavigationType.NEWS_REGION ->
            logger.logNonFatal(NonFatal("No screen for ${type.name} on TV", navigationModel.toString(), null))
    }
}

/**
 * A player model first gets the playability check, an overlay over the screen it was opened from;
 * once the check has passed, the overlay goes and the player replaces that screen, back returning
 * to it.
 */
private fun FragmentActivity.openPlayer(navigationModel: PlayerNavigationModelLegacy) {
    if (navigationModel.navigationType.needsPlayabilityCheck && !navigationModel.playbackExtras.playabilityCheckHasPassed) {
        val check = PlayabilityFragment()
        NavigationUtils.setNavigationModel(check, navigationModel)
        supportFragmentManager.runTransaction { it.add(R.id.main_frame, check).commit() }
        return
    }
    supportFragmentManager.fragments.filterIsInstance<PlayabilityFragment>().forEach { it.destroyFragmentImmediate() }
    val player = PlayerTvFragment()
    NavigationUtils.setNavigationModel(player, navigationModel)
    supportFragmentManager.runTransaction(ReplaceFragmentLambda(player, addToBackStack = true))
}

/**
 * Navigates through the fragment's activity; does nothing when the fragment is not attached. On the
 * phone a fragment is shown by a route of the Compose graph, which the model goes to as the result
 * [NAVIGATION_RESULT] (app.series.ui.SeriesScreenPortable navigates the graph with it).
 */
fun Fragment.navigateTo(navigationModel: NavigationModel) {
    if (activity is no.renrolor.tv.view.MainActivityPortable) {
        parentFragmentManager.setFragmentResult(NAVIGATION_RESULT, android.os.Bundle().apply { putParcelable(NAVIGATION_RESULT, navigationModel) })
        return
    }
    activity?.navigateTo(navigationModel)
}

const val NAVIGATION_RESULT = "navigation:navigateTo"

private fun FragmentActivity.show(fragment: Fragment, navigationModel: NavigationModel, placement: Placement) {
    NavigationUtils.setNavigationModel(fragment, navigationModel)
    val fragments = supportFragmentManager
    when (placement) {
        // A tab's root goes in without the main frame's tag, which the activity gives keys their
        // default handling under: down from the tab menu then moves into the root's content.
        Placement.ROOT -> {
            if (fragments.backStackEntryCount > 0) fragments.popBackStackImmediateSafe(fragments.getBackStackEntryAt(0).id)
            fragments.runTransaction { it.replace(R.id.main_frame, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit() }
        }
        Placement.CONTENT -> fragments.runTransaction(ReplaceFragmentLambda(fragment, addToBackStack = true))
        // The overlay container tells the tab menu and the screens' back handlers that an overlay is shown.
        Placement.OVERLAY -> fragments.runTransaction { transaction ->
            transaction.add(R.id.overlay_container, fragment, R.id.main_frame.toString())
                .addToBackStack(fragment.simpleNameOf())
                .commit()
        }
    }
}

private fun pending(navigationModel: NavigationModel, fragment: String, target: String? = null) {
    val type = navigationModel.navigationType.name + (target?.let { " of $it" } ?: "")
    logger.logNonFatal(NonFatal("No screen yet for $type: $fragment is pending", navigationModel.toString(), null))
}
