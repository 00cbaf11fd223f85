package app.theme

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf
import app.common.AppHelper

/**
 * Defaults to MOBILE when no provider sets a value.
 */
val LocalDeviceType = staticCompositionLocalOf<DeviceType> { DeviceType.MOBILE }

fun Context.deviceTypeOf(): DeviceType {
    return when {
        // The tablet check comes first but is excluded whenever tvOverride or the TV resource is set,
        // so TV always wins over tablet.
        AppHelper.tvOverride != true && !resources.getBoolean(R.bool.is_tv) &&
            resources.getBoolean(R.bool.is_tablet) -> DeviceType.TABLET
        AppHelper.tvOverride == true || resources.getBoolean(R.bool.is_tv) -> DeviceType.TV
        else -> DeviceType.MOBILE
    }
}
