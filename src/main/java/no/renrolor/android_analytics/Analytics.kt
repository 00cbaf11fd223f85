/*
 * Declares the single entry point for sending analytics events, with an app-launch flag.
 */
package no.renrolor.android_analytics

import no.renrolor.android_analytics.model.AnalyticsEvent

interface Analytics {
    fun log(event: AnalyticsEvent, appLaunchEvent: Boolean = false)
}
