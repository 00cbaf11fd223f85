/*
 * Decides whether the target held in a NavigationModel may be opened, and publishes the resulting
 * NavigationOutcome to a SafeForUserViewModel. The one suspend method switches on the model's
 * navigation type. Content types such as players, pages and series are cast to a legacy model
 * class and passed to a view-model safety check. A safe-for-user target falls back to the front
 * page, and every other type passes through unchanged as safe.
 */
package app.navigation3

import app.common.NavigationModel
import logging.Logger
import app.navigation.legacy.FilmNavigation
import app.navigation.legacy.PagesNavigation
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.legacy.ProgramPageNavigationModelLegacy
import app.navigation.legacy.SeriesNavigationModelLegacy
import no.renrolor.tv.R
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.logging.NonFatal

/**
 * Both dependencies are fixed at construction, so one instance checks exactly one navigation
 * model, and a new target needs a new instance.
 */
class CheckNavigationModelCoroutine(
    private val viewModel: SafeForUserViewModel,
    private val navigationModel: NavigationModel,
) {
    /**
     * Suspends while the chosen view-model check runs, so it must be called from a coroutine, and
     * the state changes only when the check finishes.
     */
    suspend fun checkNavigationModel() {
        // The when is exhaustive over NavigationType, so a new enum value fails compilation here
        // until it is placed in a branch. Each cast assumes the model's class matches its declared
        // type; a mismatch throws ClassCastException before any state is set.
        var outcome = when (navigationModel.navigationType) {
            NavigationType.PLAYER -> viewModel.calculateProgramSafety(navigationModel as PlayerNavigationModelLegacy)
            NavigationType.CHANNEL_PLAYER -> viewModel.calculateChannelSafety(navigationModel as PlayerNavigationModelLegacy)
            NavigationType.PROGRAM_PAGE ->
                viewModel.calculateSeriesSafety(
                    navigationModel as ProgramPageNavigationModelLegacy,
                )

            NavigationType.FILM_PAGE ->
                viewModel.calculateProgramPageSafety(
                    navigationModel as FilmNavigation,
                )

            NavigationType.SERIES ->
                viewModel.calculatePlayerSafety(
                    navigationModel as SeriesNavigationModelLegacy,
                )

            NavigationType.PAGE -> viewModel.calculatePagesSafety(navigationModel as PagesNavigation)
            // Evaluating a safe-for-user target would mean checking the check itself, so it is
            // reported as a non-fatal error instead of being evaluated.
            NavigationType.SAFE_FOR_USER -> {
                Logger.report(NonFatal("SafeForUserNavigation points to itself???", "", null))
                // The fallback leads to the front page with a localized interstitial message read
                // from the view model's resources.
                NavigationOutcome.UnsafeNavigation(
                    PagesNavigation.FrontpageNavigation(false),
                    viewModel.resources.getString(R.string.kids_interstitial_fallback),
                )
            }

            // These types have no content check, so the original model is allowed as it is.
            NavigationType.ADVANCED_SECRET_SETTINGS,
            NavigationType.CATEGORIES_PAGE,
            NavigationType.PROGRAM_UNKNOWN,
            NavigationType.CHROMECAST_CONTROLLER,
            NavigationType.NORWEGIAN_RESIDENCY_CONFIRMATION,
            NavigationType.FRONT_PAGE,
            NavigationType.UNKNOWN,
            NavigationType.EPG,
            NavigationType.SETTINGS,
            NavigationType.TOOLBAR,
            NavigationType.MY_CONTENT,
            NavigationType.CHANNEL_SELECTOR,
            NavigationType.DEVICE_CODE,
            NavigationType.LEGACY_LOGIN_SCREEN,
            NavigationType.CONFIRM_LOGOUT_DIALOG,
            NavigationType.EEA_LOGIN_COMPLETE,
            NavigationType.NEWS_REGION,
            NavigationType.LIVE_EVENT,
            NavigationType.TEST_STREAM_PLAYER,
            NavigationType.EEA_CANCELLED,
            NavigationType.SLIDE_MENU_HOME,
            NavigationType.SLIDE_MENU_LIVE,
            NavigationType.SEARCH_FRAGMENT,
            NavigationType.ACCEPT_QR_LOGIN,
            NavigationType.USER_PROFILES,
            NavigationType.USER_PROFILES_DIALOG,
            NavigationType.EDIT_AVATAR,
            NavigationType.EDIT_AVATAR_FULLSCREEN,
            NavigationType.WATCH_FROM_BEGINNING,
            NavigationType.EPG_CHANNEL_TV,
            NavigationType.LOGIN_DEEPLINK,
            NavigationType.EDIT_PROFILE,
            NavigationType.LOGOUT_PROFILE,
            NavigationType.WELCOME_VIDEO_OVERLAY,
            NavigationType.FEATURE_FLAGS,
            NavigationType.DEBUG_FLAGS,
            NavigationType.STREAM_LIST,
            NavigationType.VALLELIN,
            NavigationType.BROKEN_FEATURES,
            NavigationType.APP_UPDATE_TEST,
            NavigationType.LOG_ON_PROFILE_PICKER_PROMOTION_LAUNCH,
            -> NavigationOutcome.SafeNavigation(navigationModel)
        }
        // Set once per call, so observers of the state see only the final outcome.
        viewModel.mutableState.value = outcome
    }
}
