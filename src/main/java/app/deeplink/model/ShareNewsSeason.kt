/*
 * Serializable share link for a news season, turned into a Uri from its series id followed by its
 * season id.
 */
package app.deeplink.model

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import playback.navigation.buildUri

@Serializable
@SerialName("newsSeason")
data class ShareNewsSeason(
    val urlFriendlySeriesId: String,
    val seasonId: String,
    val autoplay: Boolean
) : ShareLinkDto {
    override fun toUri(): Uri = buildUri(
        urlFriendlySeriesId,
        seasonId
    )
}
