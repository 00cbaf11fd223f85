package app.deeplink.model

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import playback.navigation.SeriesUriBuilder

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
        builder.append("sampleapp://serie/")
        builder.append(urlFriendlySeriesId)
        if (seasonId != null) {
            builder.append("/sesong/")
            builder.append(seasonId)
        }
        if (prfId != null) {
            builder.append("/episode/")
            builder.append(prfId)
        }
        // Query parameters must come after every path segment, so this runs last before parsing.
        SeriesUriBuilder.appendQueryParams(
            startTime = this.startTime?.time,
            builder = builder,
            autoplay = autoplay,
        )
        return Uri.parse(builder.toString())
    }
}
