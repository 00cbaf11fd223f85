/*
 * Serializable share link for a news series, whose Uri is built from the series id alone.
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
@SerialName("newsSeries")
data class ShareNewsSeries(
    val urlFriendlySeriesId: String
) : ShareLinkDto {
    override fun toUri(): Uri = buildUri(
        urlFriendlySeriesId
    )
}
