/*
 * Supplies two parameter values, each tagged with a Param key and priority: a device description
 * serialized as a JSON string, and the application name taken from the Android context.
 */
package com.npaw.analytics.app.params

import android.content.Context
import com.npaw.core.data.DeviceInfo
import com.npaw.core.options.AnalyticsOptions
import com.npaw.core.util.Utils
import com.npaw.shared.core.params.Param

class AppParams(
    private val analyticsOptions: AnalyticsOptions,
    private val context: Context,
) {

    @Param(key = "deviceInfo", priority = 9)
    fun getDeviceInfoString(): String {
        // Every device field is taken from the analytics options, and only the device type also
        // uses the context.
        return DeviceInfo.Builder()
            .setDeviceBrand(analyticsOptions.deviceBrand)
            .setDeviceModel(analyticsOptions.deviceModel)
            .setDeviceType(analyticsOptions.deviceType, context)
            .setDeviceCode(analyticsOptions.deviceCode)
            .setDeviceOsName(analyticsOptions.deviceOsName)
            .setDeviceOsVersion(analyticsOptions.deviceOsVersion)
            .build()
            .mapToJSONString()
    }

    @Param(key = "navContext", priority = 10)
    fun getNavContext() = Utils.getApplicationName(context)
}
