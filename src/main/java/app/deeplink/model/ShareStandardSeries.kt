/*
 * Share-link model tagged "standardSeries" that links to a whole series, passing only the series
 * id to buildUri.
 */
package app.deeplink.model

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import playback.navigation.buildUri

@Serializable
@SerialName("standardSeries")
data class ShareStandardSeries(
    val urlFriendlySeriesId: String,
) : ShareLinkDto {
    override fun toUri(): Uri {
        return buildUri(
            series = urlFriendlySeriesId,
        )
    }
}
