/*
 * Nullable analytics fields describing a user's section, experiment variant and recommendation
 * algorithm.
 */
package no.renrolor.android_analytics.model

data class UserSegmentAnalyticsContent(
    val sectionId: String?,
    val experimentAndVariant: String?,
    val recommendationAlgorithm: String?,
)
