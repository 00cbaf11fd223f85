/*
 * Bundles optional Kantar, quality-of-experience and Snowplow data, and the Kantar variant is what
 * trackKantar branches on.
 */
package no.renrolor.tv.library.player

import androidx.annotation.Keep

@Keep
data class V9Statistics(
    val kantar: KantarStatisticsDto?,
    val qualityOfExperience: QualityOfExperience?,
    val snowplow: Snowplow?,
)
