/*
 * Serializable share link for a season of a sequential series, turned into a Uri from the series
 * id and then the season id.
 */
package app.deeplink.model

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import playback.navigation.buildUri

@Serializable
@SerialName("sequentialSeason")
data class ShareSequentialSeason(
    val urlFriendlySeriesId: String,
    val seasonId: String,
    val autoplay: Boolean
) : ShareLinkDto {
    override fun toUri(): Uri = buildUri(
        urlFriendlySeriesId,
        seasonId
    )
}
