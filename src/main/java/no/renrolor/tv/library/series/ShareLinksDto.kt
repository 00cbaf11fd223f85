/*
 * Holds share-link data for a series episode as Moshi reads it: every field except type may be
 * null, StartTime gives the start position as text and as seconds, and Links holds the HAL
 * "_links" object.
 */
package no.renrolor.tv.library.series

import androidx.annotation.Keep
import com.squareup.moshi.Json
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TitledHalLinkDto

@Keep
data class ShareLinksDto(
    @Json(name = "_links") val links: Links?,
    val seasonId: String?,
    val prfId: String?,
    val urlFriendlySeriesId: String?,
    val autoplay: Boolean?,
    val startTime: StartTime?,
    val type: String,
    val episodeNumber: Int?,
    val seasonNumber: Int?
) {
    @Keep
    data class StartTime(
        val time: String?,
        val timeInSeconds: Long?,
        val shortTime: String?
    )

    @Keep
    data class Links(
        val series: SimpleLinkDto?,
        val self: SimpleLinkDto?,
        val programs: SimpleLinkDto?,
        val season: TitledHalLinkDto?
    )
}
