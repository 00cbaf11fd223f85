/*
 * A callback that replaces the view model's state with a ConfirmLogoutAll state, whose navigation
 * records ProfileTabLogin as the origin of the device-code login.
 */
package logoutprofile

import app.navigation.legacy.DeviceCodeLoginNavigation
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom

internal class NavigateToProfileLoginFunction(private val receiver: LogoutProfileViewModel) : () -> Unit {
    override fun invoke() {
        val b = receiver.mutableState
        val c = LogoutProfileUiState . ConfirmLogoutAll(
        DeviceCodeLoginNavigation(NavigatingToDeviceCodeLoginFrom.ProfileTabLogin))
        // The new state is fully built before this single assignment, so the state only ever holds
        // a complete value.
        b.value = c
    }
}
