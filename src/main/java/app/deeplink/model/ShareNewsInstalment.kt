/*
 * Share link for an episode within a numbered season, serialized as "newsInstalment", that builds
 * a mediaapp deep link from the series, season and episode ids.
 */
package app.deeplink.model

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import playback.navigation.appendQueryParams

@Serializable
@SerialName("newsInstalment")
data class ShareNewsInstalment(
    val prfId: String,
    val urlFriendlySeriesId: String,
    val seasonId: String,
    val autoplay: Boolean,
    val startTime: ShareStartTime?
) : ShareLinkDto {
    override fun toUri(): Uri {
        val builder = StringBuilder()
        builder.append("mediaapp://serie/")
        builder.append(urlFriendlySeriesId)
        builder.append("/sesong/")
        builder.append(seasonId)
        builder.append("/episode/")
        builder.append(prfId)
        builder.appendQueryParams(startTime?.time, autoplay)
        return Uri.parse(builder.toString())
    }

    companion object
}
