/*
 * Serializable share link for a whole sequential series, whose Uri is built from the series id
 * alone.
 */
package app.deeplink.model

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import playback.navigation.buildUri

@Serializable
@SerialName("sequentialSeries")
data class ShareSequentialSeries(
    val urlFriendlySeriesId: String
) : ShareLinkDto {
    override fun toUri(): Uri = buildUri(
        urlFriendlySeriesId
    )
}
