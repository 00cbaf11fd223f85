/*
 * Holds a series type, a list of episodes and a set of links; Moshi maps the "_links" and
 * "_embedded" JSON keys onto the two nested types.
 */
package no.renrolor.tv.library.series

import androidx.annotation.Keep
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto
import com.squareup.moshi.Json

@Keep
data class InstalmentsDto(
        @Json(name = "_links") val links: InstalmentsLinksDto,
        val seriesType: String,
        @Json(name = "_embedded") val embedded: EmbeddedInInstallmentDto
) {
    /**
     * Episodes are read from the "instalments" key inside "_embedded".
     */
    @Keep
    data class EmbeddedInInstallmentDto(
            val instalments: List<EpisodeDto>
    )

    /**
     * Only self is non-null; next, prev and progresses may be missing.
     */
    @Keep
    data class InstalmentsLinksDto(
            val next: SimpleLinkDto?,
            val prev: SimpleLinkDto?,
            val progresses: List<TemplatedLinkDto>?,
            val self: SimpleLinkDto
    )
}
