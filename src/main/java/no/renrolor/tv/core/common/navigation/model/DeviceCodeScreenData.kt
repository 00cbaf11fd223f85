/*
 * Bundles the device-code login screen's arguments into one serializable route: where the
 * navigation came from, the UI state to show and an optional route to pop up to on close. The
 * companion maps this class and its UI state type to NavTypes.
 */
package no.renrolor.tv.core.common.navigation.model

import androidx.navigation.NavType
import app.navigation.legacy.DeviceCodeUiState
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import no.renrolor.tv.core.common.navigation.serializableNavType
import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.navigation.legacy.NavigatingToDeviceCodeLoginFrom

@Serializable
data class DeviceCodeScreenData(
    val navigatingToDeviceCodeLoginFrom: NavigatingToDeviceCodeLoginFrom,
    val deviceCodeUiState: DeviceCodeUiState,
    val popUpToOnClose: NavigationModelTv?,
    ) {
    companion object {
        // Navigation argument types, stored as JSON-encoded strings
        val argumentTypes = mapOf<KType, NavType<*>>(
            typeOf<DeviceCodeScreenData>() to serializableNavType<DeviceCodeScreenData>(),
            typeOf<DeviceCodeUiState>() to serializableNavType<DeviceCodeUiState>(),
        )
    }

}
