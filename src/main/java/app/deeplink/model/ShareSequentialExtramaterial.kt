/*
 * Serializable share link for extra material of a sequential series, built from the series id, a
 * fixed segment and prfId, plus start time and autoplay.
 */
package app.deeplink.model

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import playback.navigation.buildUri

/**
 * The serial name identifies this variant when it is serialized.
 */
@Serializable
@SerialName("sequentialExtramaterial")
data class ShareSequentialExtramaterial(
    val prfId: String,
    val urlFriendlySeriesId: String,
    val autoplay: Boolean,
    val startTime: ShareStartTime?
) : ShareLinkDto {
    // Extra material is addressed as its own pseudo-season.
    override fun toUri(): Uri = buildUri(
        urlFriendlySeriesId,
        "ekstramateriale",
        prfId,
        t = startTime?.time,
        autoplay = autoplay
    )
}
