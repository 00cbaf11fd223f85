/*
 * Share-link model tagged "standardSeason" whose Uri comes from the shared buildUri helper, given
 * only the series id and season id.
 */
package app.deeplink.model

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import playback.navigation.buildUri

@Serializable
@SerialName("standardSeason")
data class ShareStandardSeason(
    val urlFriendlySeriesId: String,
    val seasonId: String,
    val autoplay: Boolean,
) : ShareLinkDto {
    override fun toUri(): Uri {
        return buildUri(
            series = urlFriendlySeriesId,
            seasonId = seasonId,
        )
    }
}
