/*
 * Moshi model of a response with HAL links and a list of headliners, each with a title, type,
 * images and its own links. A headliner's type picks which link getContentLink returns, so callers
 * reach the target page through that method, not the raw links. Apart from type and self, every
 * field is nullable.
 */
package no.renrolor.tv.feature.norvivo.network

import androidx.annotation.Keep
import no.renrolor.tv.core.common.BasicHalLinkDto
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.getOrThrow
import no.renrolor.tv.library.pages.Trailer
import com.squareup.moshi.Json

@Keep
data class NorvivoDto(
    @Json(name = "_links") val links: BasicHalLinkDto?,
    val headliners: List<Norvivo>?,
) {
    /**
     * Type is the only required field here, since getContentLink branches on it.
     */
    @Keep
    data class Norvivo(
        val title: String?,
        val type: NorviVoType,
        val subTitle: String?,
        val images: List<Image>?,
        @Json(name = "_links") val links: NorvivoLinks?,
    ) {
        /**
         * The link is chosen by type: programs for PROGRAM, seriespage for SERIES, and null for
         * UNKNOWN or missing links, which is passed on to getOrThrow.
         */
        fun getContentLink() = (when (type) {
            NorviVoType.PROGRAM -> links?.programs
            NorviVoType.SERIES -> links?.seriespage
            NorviVoType.UNKNOWN -> null
        }).getOrThrow()

        /**
         * Only self is required; getContentLink reads programs and seriespage, and the other links
         * are just carried along.
         */
        @Keep
        data class NorvivoLinks(
            val self: SimpleLinkDto,
            val trailer: Trailer?,
            val programs: SimpleLinkDto?,
            val playback: SimpleLinkDto?,
            val series: SimpleLinkDto?,
            val seriespage: SimpleLinkDto?,
        )
    }

    @Keep
    data class Image(
        val uri: String?,
        val width: Int?,
    )
}
