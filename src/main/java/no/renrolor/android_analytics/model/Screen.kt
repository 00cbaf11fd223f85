/*
 * Screen-view analytics event whose optional custom dimensions can be reassigned later.
 */
package no.renrolor.android_analytics.model

data class Screen(
    val screenName: String,
    var customDimensions: Map<Int, String>? = null
) : AnalyticsEvent()
