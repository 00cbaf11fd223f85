package app.theme

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf
import app.common.AppHelper

/**
 * Defaults to MOBILE when no provider sets a value.
 */
val deviceType = staticCompositionLocalOf<DeviceType> { DeviceType.MOBILE }

fun Context.deviceTypeOf(): DeviceType {
    return when {
        // The tablet check comes first but is excluded whenever forceTv or the TV resource is set,
        // so TV always wins over tablet.
        AppHelper.forceTv != true && !resources.getBoolean(R.bool.device_type_tv) &&
            resources.getBoolean(R.bool.device_type_tablet) -> DeviceType.TABLET
        AppHelper.forceTv == true || resources.getBoolean(R.bool.device_type_tv) -> DeviceType.TV
        else -> DeviceType.MOBILE
    }
}
