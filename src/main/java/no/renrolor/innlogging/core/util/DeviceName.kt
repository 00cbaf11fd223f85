/*
 * Builds a device label from the manufacturer and model, joined by a hyphen.
 */
package no.renrolor.innlogging.core.util

import android.os.Build

object DeviceName {
    val deviceName: String
        get() = "${Build.MANUFACTURER}-${Build.MODEL}"
}
