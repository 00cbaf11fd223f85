/*
 * Parcelable navigation model for the legacy login screen that records, through
 * navigatingToDeviceCodeLoginFrom, where device code login was opened from.
 */
package app.navigation.legacy

import android.os.Parcelable
import app.common.NavigationModel
import kotlinx.parcelize.Parcelize
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom

@Parcelize
class DeviceCodeLoginNavigation(val navigatingToDeviceCodeLoginFrom: NavigatingToDeviceCodeLoginFrom) :
    NavigationModel(navigationType = NavigationType.LEGACY_LOGIN_SCREEN),
    Parcelable
