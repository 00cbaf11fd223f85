/*
 * Share-link model tagged "standardExtramaterial" that builds a deep link into a series'
 * extra-material section, appends the episode path, then adds start time and autoplay as query
 * parameters through the shared helper.
 */
package app.deeplink.model

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import playback.navigation.appendQueryParams

@Serializable
@SerialName("standardExtramaterial")
data class ShareStandardExtramaterial(
    val prfId: String,
    val urlFriendlySeriesId: String,
    val autoplay: Boolean,
    val startTime: ShareStartTime?,
) : ShareLinkDto {
    override fun toUri(): Uri {
        val builder = StringBuilder()
        builder.append("nrktv://serie/")
        builder.append(urlFriendlySeriesId)
        builder.append("/sesong/ekstramateriale")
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
