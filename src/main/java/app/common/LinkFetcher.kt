/*
 * Declares suspending fetches for link details, playback data, a date's guide and a page path.
 */
package app.common

import java.time.LocalDate
import no.renrolor.tv.core.common.SimpleLinkDto

interface LinkFetcher {
    suspend fun fetchLinkDetails(link: SimpleLinkDto): Any

    suspend fun fetchPlaybackData(): Any

    suspend fun fetchEpg(date: LocalDate): Any

    suspend fun fetchPage(path: String): Any
}
