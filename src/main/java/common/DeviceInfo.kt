package common

import android.os.Build
import java.util.Locale

/**
 * The device's name in lower case, e.g. "huawei q22_pub_alt": the model alone when it already
 * contains the manufacturer, otherwise manufacturer and model.
 */
val deviceName: String
    get() {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model != null && model.contains(manufacturer, true)) {
            model.lowercase(Locale.ROOT)
        } else {
            (manufacturer + " " + model).lowercase(Locale.ROOT)
        }
    }

/**
 * Build-time switch for features under test; null when the build sets none, so resource flags
 * decide.
 */
val featureEnabled: Boolean? = null
