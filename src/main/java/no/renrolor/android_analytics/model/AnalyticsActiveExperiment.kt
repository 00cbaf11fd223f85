/*
 * Pairs an experiment id with an integer variant number.
 */
package no.renrolor.android_analytics.model

data class AnalyticsActiveExperiment(
    val experimentId: String,
    val variant: Int,
)
