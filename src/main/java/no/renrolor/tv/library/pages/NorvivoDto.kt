/*
 * Models a JSON response holding a list of headliners and its HAL links. Each headliner carries a
 * type and a set of links, and the type picks which link leads to its content.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

import com.squareup.moshi.Json

import no.renrolor.tv.core.common.BasicHalLinkDto
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.getOrThrow

@Keep
data class NorvivoDto(
    @Json(name = "_links") val links: BasicHalLinkDto?,
    val headliners: List<Norvivo>?,
) {
    @Keep
    data class Norvivo(
        val title: String?,
        val type: NorviVoType,
        val subTitle: String?,
        val images: List<Image>?,
        @Json(name = "_links")
        val links: NorvivoLinks?,
    ) {
        /**
         * The series case uses seriespage rather than series. UNKNOWN, a missing links object or a
         * missing link all pass null to getOrThrow.
         */
        fun getContentLink(): SimpleLinkDto {
            val link: SimpleLinkDto? = when (type) {
                NorviVoType.SERIES -> links?.seriespage
                NorviVoType.PROGRAM -> links?.program
                NorviVoType.UNKNOWN -> null
            }
            return link.getOrThrow()
        }

        /**
         * Only self is declared non-nullable. Every other link may be absent.
         */
        @Keep
        data class NorvivoLinks(
            val self: SimpleLinkDto,
            val trailer: Trailer?,
            val program: SimpleLinkDto?,
            val playback: SimpleLinkDto?,
            val series: SimpleLinkDto?,
            val seriespage: SimpleLinkDto?
        )
    }

    @Keep
    data class Image(val uri: String?, val width: Int?)
}
