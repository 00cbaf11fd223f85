/*
 * Handles leaving the device-code screen through a callback that takes no arguments. When invoked,
 * it first logs an exit analytics event whose category depends on the view model's current UI
 * state. It then chooses where to go: only a Default state with navigateHomeOnCancel set opens the
 * slide-menu home through navigator, and every other state runs fallbackAction.
 */
package devicecode

import app.analytics.login.ProfileTracker
import app.navigation.legacy.DeviceCodeUiState
import app.navigation.legacy.SlideMenuNavigationModelLegacy
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.model.DeviceCodeScreenData

/**
 * Implements () -> Unit, so an instance can be passed anywhere a plain exit callback is expected.
 */
internal class ExitNavigationAction(
    val viewModel: DeviceCodeViewModel,
    val navigationModel: DeviceCodeScreenData,
    val navigator: (SlideMenuNavigationModelLegacy) -> Unit,
    val fallbackAction: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        // The analytics category is chosen from the view model's screen data, but the navigation
        // choice below reads navigationModel, so the two decisions may use different state
        // objects.
        val deviceCodeState = viewModel.deviceCodeScreenData.deviceCodeUiState
        val tracker = viewModel.userProfilesTracker

        // Track user profiles exit in analytics
        when (deviceCodeState) {
            DeviceCodeUiState.AddMoreAdultProfiles -> {
                // Every event passes the tracker's elapsed seconds as its last argument and null
                // as its third.
                ProfileTracker.trackEvent(tracker, "add-profile", "exit", null, tracker.elapsedSeconds())
            }
            is DeviceCodeUiState.ChildrenVelviBex,
            is DeviceCodeUiState.ChildrenVelviBexProceedToUserProfilesAsOverlay,
            -> {
                ProfileTracker.trackEvent(tracker, "sales-pitch-child-profile", "logon-exit", null, tracker.elapsedSeconds())
            }
            is DeviceCodeUiState.Default, is DeviceCodeUiState.EEA, is DeviceCodeUiState.VelviBexWithCustomTitle,
            -> {
                ProfileTracker.trackEvent(tracker, "log-on", "exit", null, tracker.elapsedSeconds())
            }
        }

        // Example: Default with navigateHomeOnCancel = true yields true and goes home, while EEA
        // yields false and runs fallbackAction.
        val navigateToNavigationMenu = when (val state = navigationModel.deviceCodeUiState) {
            is DeviceCodeUiState.AddMoreAdultProfiles,
            is DeviceCodeUiState.ChildrenVelviBex,
            is DeviceCodeUiState.EEA,
            is DeviceCodeUiState.ChildrenVelviBexProceedToUserProfilesAsOverlay,
            is DeviceCodeUiState.VelviBexWithCustomTitle,
            -> false
            is DeviceCodeUiState.Default -> state.navigateHomeOnCancel
        }
        if (navigateToNavigationMenu) {
            navigator.invoke(SlideMenuNavigationModelLegacy(NavigationType.SLIDE_MENU_HOME))
        } else {
            fallbackAction.invoke()
        }
    }
}
