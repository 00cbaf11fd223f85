/*
 * Sealed set of device code events; two carry a NavigationModel, and CloseFragment carries
 * nothing.
 */
package devicecode

import app.common.NavigationModel

sealed interface DeviceCodeEvent {
    data class DisplayUserInfo(val navigationModel: NavigationModel) : DeviceCodeEvent
    data class NavigationEvent(val navigationModel: NavigationModel) : DeviceCodeEvent
    data object CloseFragment : DeviceCodeEvent
}
