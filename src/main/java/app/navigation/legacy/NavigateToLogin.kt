package app.navigation.legacy

import android.os.Parcelable
import app.common.NavigationModel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom

/**
 * Opens the device code login; [source] tells where the login was started from.
 */
@Parcelize
class NavigateToLogin(
    val source: NavigatingToDeviceCodeLoginFrom,
    val uiState: @RawValue DeviceCodeUiState,
    val isBackNavigationRequired: Boolean,
) : NavigationModel(NavigationType.DEVICE_CODE), Parcelable
