/*
 * Builds a comma-joined image Accept header value, listing formats in order of preference.
 */
package app.common

import android.os.Build
import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider

class ImageAcceptHeader(val featureFlags: FeatureFlagProvider) {
    val acceptHeader: String = buildList {
        // AVIF leads the list only when its feature flag is enabled and the device runs API 34 or
        // newer.
        if (featureFlags.isEnabled(FeatureFlagKey.AVIF) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            add("image/avif")
        }
        add("image/webp")
        add("image/jpeg")
        add("image/png")
        add("image/*;q=0.8")
    }.joinToString(separator = ",")

}
