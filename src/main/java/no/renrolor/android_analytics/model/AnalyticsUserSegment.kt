/*
 * Holds user segment data and an optional active experiment, where only segments is non-null.
 */
package no.renrolor.android_analytics.model

data class AnalyticsUserSegment(
    val nrkUserId: String?,
    val updated: String?,
    val userSegments: String?,
    val segments: List<String>,
    val activeExperiment: AnalyticsActiveExperiment?,
)
