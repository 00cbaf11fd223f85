/*
 * On invocation, reports an AddChild event and then navigates to the avatar screen, tagging it
 * with where the device-code login was started from.
 */
package app.navigation.callbacks

import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.core.common.navigation.model.AvatarNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.AvatarScreenData

class DeviceCodeLoginNavigation(
    private val onEvent: (NavigationEvent) -> Unit,
    private val navigator: (AvatarNavigationModelTv, Boolean) -> Unit,
    private val stateHolder: LoginResolver
) : () -> Unit {
    override fun invoke() {
        onEvent(NavigationEvent.AddChild)
        // Same-named cases map one to one; lacking an else, each new source value needs a branch
        // here to compile.
        val from: NavigatingToDeviceCodeLoginFrom = when (stateHolder.deviceCodeLoginFrom) {
            DeviceCodeLoginFrom.EksProfilVelgerA -> NavigatingToDeviceCodeLoginFrom.EksProfilVelgerA
            DeviceCodeLoginFrom.EksProfilVelgerB -> NavigatingToDeviceCodeLoginFrom.EksProfilVelgerB
            DeviceCodeLoginFrom.EksProfilVelgerC -> NavigatingToDeviceCodeLoginFrom.EksProfilVelgerC
            DeviceCodeLoginFrom.EksProfilVelgerD -> NavigatingToDeviceCodeLoginFrom.EksProfilVelgerD
        }
        // Only from varies; the other screen data and the false flag are constant.
        navigator(AvatarNavigationModelTv(AvatarScreenData("", false, false, null, false, from, null)), false)
    }
}
