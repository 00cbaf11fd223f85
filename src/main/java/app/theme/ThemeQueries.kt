package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** True when the current device type is a tablet. */
@Composable
@ReadOnlyComposable
fun isTablet(): Boolean = LocalDeviceType.current == DeviceType.TABLET

/** The current dimensions set. */
@Composable
@ReadOnlyComposable
fun nrkDimensions(): NrkDimensions = LocalNrkDimensions.current
