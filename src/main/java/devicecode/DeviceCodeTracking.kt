/*
 * Tracking settings for the device-code screen; by default they point at the add-profile flow.
 */
package devicecode

import app.analytics.tracking.PlayerSource

internal data class DeviceCodeTracking(
    val trackScreen: PlayerSource = PlayerSource.AddProfileDeviceCode,
    val deviceCodeCaterory: String = "add-profile",
)
