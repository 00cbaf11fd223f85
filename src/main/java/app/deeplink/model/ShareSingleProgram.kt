/*
 * Share-link model tagged "singleProgram" that builds a program deep link from its id, then adds
 * the start time and autoplay flag as query parameters.
 */
package app.deeplink.model

import android.net.Uri
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import playback.navigation.appendQueryParams

@Serializable
@SerialName("singleProgram")
data class ShareSingleProgram(
    val prfId: String,
    val autoplay: Boolean,
    val startTime: ShareStartTime?,
) : ShareLinkDto {
    override fun toUri(): Uri {
        val builder = StringBuilder()
        builder.append("nrktv://program/")
        builder.append(prfId)
        builder.appendQueryParams(
            t = this.startTime?.time,
            autoplay = autoplay,
        )
        return Uri.parse(builder.toString())
    }
}
