/*
 * Encodes with kotlinx.serialization the reasons the device code login screen can open. An encoded
 * value holds each case's serial name, not its Kotlin name or package, so moving a class leaves
 * its encoding unchanged. Editing a serial name would stop older encoded values from decoding.
 */
package app.navigation.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Why the device code login screen was opened; picks its title, tracking and exit behaviour.
 * Travels inside DeviceCodeScreenData as a route argument, so the serial names stay fixed.
 */
@Serializable
@SerialName("no.renrolor.tv.core.common.navigation.legacy.DeviceCodeUiState")
sealed interface DeviceCodeUiState {
    /**
     * Cases without data are objects, encoded by their serial name alone.
     */
    @Serializable
    @SerialName("no.renrolor.tv.core.common.navigation.legacy.DeviceCodeUiState.AddMoreAdultProfiles")
    data object AddMoreAdultProfiles : DeviceCodeUiState

    @Serializable
    @SerialName("no.renrolor.tv.core.common.navigation.legacy.DeviceCodeUiState.EEA")
    data object EEA : DeviceCodeUiState

    /**
     * Each class encodes its one property beside the serial name, so renaming a property changes
     * the encoding too.
     */
    @Serializable
    @SerialName("no.renrolor.tv.core.common.navigation.legacy.DeviceCodeUiState.Default")
    data class Default(val navigateHomeOnCancel: Boolean) : DeviceCodeUiState

    @Serializable
    @SerialName("no.renrolor.tv.core.common.navigation.legacy.DeviceCodeUiState.ChildrenVelviBex")
    data class ChildrenVelviBex(val selectedAvatar: String) : DeviceCodeUiState

    @Serializable
    @SerialName("no.renrolor.tv.core.common.navigation.legacy.DeviceCodeUiState.ChildrenVelviBexProceedToUserProfilesAsOverlay")
    data class ChildrenVelviBexProceedToUserProfilesAsOverlay(val selectedAvatar: String) : DeviceCodeUiState

    @Serializable
    @SerialName("no.renrolor.tv.core.common.navigation.legacy.DeviceCodeUiState.VelviBexWithCustomTitle")
    data class VelviBexWithCustomTitle(val customTitle: String) : DeviceCodeUiState
}
