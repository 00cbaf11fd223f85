// Stand-in for the NPAW plugin (com.npaw, not served by any registry here). Device description
// built from the analytics options and written as a JSON string (kept locally, never sent).
package com.npaw.core.data

import android.content.Context
import org.json.JSONObject

class DeviceInfo private constructor(private val values: Map<String, String>) {

    fun mapToJSONString(): String = JSONObject(values).toString()

    class Builder {
        private val values = LinkedHashMap<String, String>()

        private fun put(key: String, value: String?): Builder = apply {
            if (value != null) values[key] = value
        }

        fun setDeviceBrand(deviceBrand: String?): Builder = put("brand", deviceBrand)

        fun setDeviceModel(deviceModel: String?): Builder = put("model", deviceModel)

        fun setDeviceType(deviceType: String?, context: Context): Builder = put("deviceType", deviceType)

        fun setDeviceCode(deviceCode: String?): Builder = put("deviceCode", deviceCode)

        fun setDeviceOsName(deviceOsName: String?): Builder = put("osName", deviceOsName)

        fun setDeviceOsVersion(deviceOsVersion: String?): Builder = put("osVersion", deviceOsVersion)

        fun build(): DeviceInfo = DeviceInfo(values.toMap())
    }
}
