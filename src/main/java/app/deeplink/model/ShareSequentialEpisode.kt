/*
 * Serializable share link for one episode of a sequential series, addressed by series id, season
 * number and prfId.
 */
package app.deeplink.model

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import playback.navigation.buildUri

@Serializable
@SerialName("sequentialEpisode")
data class ShareSequentialEpisode(
    val prfId: String,
    val urlFriendlySeriesId: String,
    val seasonNumber: Int,
    val autoplay: Boolean,
    val startTime: ShareStartTime?
) : ShareLinkDto {
    /**
     * The season number becomes a text segment, so season 2 gives "2". A null startTime passes t
     * as null.
     */
    override fun toUri(): Uri = buildUri(
        urlFriendlySeriesId,
        seasonNumber.toString(),
        prfId,
        t = startTime?.time,
        autoplay = autoplay
    )
}
