/*
 * Groups the tracking identifiers for a playback. The Kantar and NPAW parts may be null.
 */
package app.player2

import no.renrolor.tv.library.player.KantarStatisticsDto

data class Statistics(
    val kantarStatistics: KantarStatisticsDto?,
    val id: String,
    val clientName: String,
    val snowplowSource: String,
    val correlationId: String,
    val npawStatistics: NpawStatistics?
)
