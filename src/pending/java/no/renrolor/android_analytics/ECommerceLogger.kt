/*
 * Declares funnel steps for a content item (click, detail, add, start, completion, reset) plus
 * impression logging, which is inherited and redeclared.
 */
package no.renrolor.android_analytics

import no.renrolor.android_analytics.model.AnalyticsContent
import no.renrolor.android_analytics.model.PlaybackData

interface ECommerceLogger : ImpressionLogger {
    fun logClick(item: AnalyticsContent)
    fun logDetail()
    override fun logImpressions(impressionList: List<AnalyticsContent>)

    fun logStarted(playbackData: PlaybackData)
    fun logCompleted(playbackData: PlaybackData)
    fun moveFromDetailsToAdd()
    fun resetECommerceFlow()
}
