/*
 * Contract for logging a list of content impressions in one call.
 */
package no.renrolor.android_analytics

import no.renrolor.android_analytics.model.AnalyticsContent

interface ImpressionLogger {
    fun logImpressions(impressionList: List<AnalyticsContent>)
}
