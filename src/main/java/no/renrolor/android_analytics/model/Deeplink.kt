/*
 * Analytics event carrying a deep-link Uri and optional, reassignable custom dimensions.
 */
package no.renrolor.android_analytics.model

import android.net.Uri

data class Deeplink(
    val uri: Uri,
    var customDimensions: Map<Int, String>? = null
) : AnalyticsEvent()
