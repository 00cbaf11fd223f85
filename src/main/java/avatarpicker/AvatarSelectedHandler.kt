/*
 * Handles a picked avatar as a plain callback, in one of two paths chosen by the picker page.
 * Without device-code navigation, it tracks an "avatar-picker" select event and calls the skip
 * callback. With it, it may first call onAlreadySelected. It then builds a NavigateToLogin request
 * from the navigation data's origin, the avatar id and the child-profile flag, sends that request
 * through onNavigate, and only afterwards tracks a "sales-pitch-child-profile" event.
 */
package avatarpicker

import avatarpicker.AvatarPickerState.AvatarsPage
import app.navigation.legacy.DeviceCodeUiState
import app.navigation.legacy.NavigateToLogin
import no.renrolor.tv.core.common.navigation.model.AvatarScreenData
import no.renrolor.tv.core.profiles.Avatar
import app.analytics.login.ProfileTracker

/**
 * Implements (Avatar) -> Unit, so an instance can be passed anywhere an avatar-click lambda is
 * expected.
 */
class AvatarSelectedHandler(
    private val pickerState: AvatarsPage,
    private val avatarAnalytics: ProfileTracker,
    private val onSkipped: () -> Unit,
    private val navModel: AvatarScreenData,
    private val onAlreadySelected: () -> Unit,
    private val onNavigate: (NavigateToLogin) -> Unit,
    private val isChildProfile: Boolean,
) : (Avatar) -> Unit {
    override fun invoke(avatar: Avatar) {
        if (!pickerState.navigateToDeviceCode) {
            ProfileTracker.trackEvent(
                avatarAnalytics,
                category = "avatar-picker",
                action = "select-avatar",
                label = "avatarId: ${avatar.id}",
                value = null,
            )
            // Tracking happens before this callback, so the event is recorded even if the callback
            // leaves the screen.
            onSkipped()
        } else {
            // This runs before the origin check below, so onAlreadySelected can fire even when the
            // missing origin then throws and no navigation happens.
            if (navModel.showBranoTec) {
                onAlreadySelected.invoke()
            }

            val from =
                navModel.navigatingToDeviceCodeLoginFrom ?: throw IllegalArgumentException(
                    "Avatar picker is trying to navigate to device code with no value set for navigatingToDeviceCodeLoginFrom",
                )
            // With isChildProfile true and an avatar id of 7, the state is
            // ChildrenVelviBexProceedToUserProfilesAsOverlay(7); with false it is
            // ChildrenVelviBex(7).
            val promotion =
                if (isChildProfile) {
                    DeviceCodeUiState.ChildrenVelviBexProceedToUserProfilesAsOverlay(
                        avatar.id,
                    )
                } else {
                    DeviceCodeUiState.ChildrenVelviBex(avatar.id)
                }
            onNavigate(
                NavigateToLogin(
                    from,
                    promotion,
                    isChildProfile,
                ),
            )
            // Sent only after onNavigate returns; unlike the skip-path label, this label has no
            // space after the colon.
            ProfileTracker.trackEvent(
                avatarAnalytics,
                category = "sales-pitch-child-profile",
                action = "select-avatar",
                label = "avatarId:${avatar.id}",
                value = null,
            )
        }

    }


}
