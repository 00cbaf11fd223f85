/*
 * Share link for an episode of extra material, serialized as "newsExtramaterial", that builds a
 * mediaapp deep link from the series and episode ids.
 */
package app.deeplink.model

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import playback.navigation.appendQueryParams

@Serializable
@SerialName("newsExtramaterial")
data class ShareNewsExtramaterial(
    val prfId: String,
    val urlFriendlySeriesId: String,
    val autoplay: Boolean,
    val startTime: ShareStartTime?
) : ShareLinkDto {
    override fun toUri(): Uri {
        val builder = StringBuilder()
        builder.append("mediaapp://serie/")
        builder.append(urlFriendlySeriesId)
        builder.append("/sesong/ekstramateriale")
        builder.append("/episode/")
        builder.append(prfId)
        // The start time, or null when startTime is absent, and the autoplay flag go to
        // appendQueryParams.
        builder.appendQueryParams(startTime?.time, autoplay)
        return Uri.parse(builder.toString())
    }

    companion object
}
