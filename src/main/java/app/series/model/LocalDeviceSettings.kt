package app.series.model

import androidx.compose.runtime.staticCompositionLocalOf

/** Settings of the device that the seek bar reads; [enabled] shows its pause points as steps. */
class DeviceSettings(val enabled: Boolean)

/** The device settings in effect; none provided, the pause points are not shown. */
val LocalDeviceSettings = staticCompositionLocalOf { DeviceSettings(enabled = false) }
