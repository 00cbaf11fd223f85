/*
 * Share-link model tagged "standardInstalment" that builds a series deep link naming season and
 * episode, with the start time and autoplay flag added afterwards as query parameters.
 */
package app.deeplink.model

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import playback.navigation.appendQueryParams

@Serializable
@SerialName("standardInstalment")
data class ShareStandardInstalment(
    val prfId: String,
    val urlFriendlySeriesId: String,
    val seasonId: String,
    val autoplay: Boolean,
    val startTime: ShareStartTime?,
) : ShareLinkDto {
    override fun toUri(): Uri {
        val builder = StringBuilder()
        builder.append("nrktv://serie/")
        builder.append(urlFriendlySeriesId)
        if (seasonId != null) {
            builder.append("/sesong/")
            builder.append(seasonId)
        }
        if (prfId != null) {
            builder.append("/episode/")
            builder.append(prfId)
        }
        builder.appendQueryParams(
            t = this.startTime?.time,
            autoplay = autoplay,
        )
        return Uri.parse(builder.toString())
    }
}
