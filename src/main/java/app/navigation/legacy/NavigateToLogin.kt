package app.navigation.legacy

import android.os.Parcelable
import app.common.NavigationModel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom
import no.renrolor.tv.core.common.navigation.model.DeviceCodeNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.DeviceCodeScreenData
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import no.renrolor.tv.core.common.navigation.model.OverlayDeviceCodeNavigationModelTv

/**
 * Opens the device code login; [source] tells where the login was started from.
 */
@Parcelize
class NavigateToLogin(
    val source: NavigatingToDeviceCodeLoginFrom,
    val uiState: @RawValue DeviceCodeUiState,
    val isBackNavigationRequired: Boolean,
) : NavigationModel(NavigationType.DEVICE_CODE), Parcelable {

    /**
     * The device-code screen's model: shown over the current screen for the child login that goes
     * on to the profiles as an overlay, as a screen of its own otherwise.
     */
    fun navigationModelTv(): NavigationModelTv {
        val screenData = DeviceCodeScreenData(source, uiState, null)
        return if (uiState is DeviceCodeUiState.ChildrenVelviBexProceedToUserProfilesAsOverlay) {
            OverlayDeviceCodeNavigationModelTv(screenData)
        } else {
            DeviceCodeNavigationModelTv(screenData)
        }
    }

    override fun createTvNavigationModel() = navigationModelTv()
}
