package app.deeplink.model

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import playback.navigation.SeriesUriBuilder

/**
 * Serialized under "standardExtramaterial"; changing it breaks decoding of existing encoded links.
 */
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
        builder.append("sampleapp://serie/")
        builder.append(urlFriendlySeriesId)
        builder.append("/sesong/ekstramateriale")
        if (prfId != null) {
            builder.append("/episode/")
            builder.append(prfId)
        }
        SeriesUriBuilder.appendQueryParams(
            startTime = this.startTime?.time,
            builder = builder,
            autoplay = autoplay,
        )
        return Uri.parse(builder.toString())
    }
}
