/*
 * Defines the decoded form of a paged instalment list for kotlinx.serialization. The outer class
 * holds series and season type strings, the page's HAL-style links and the embedded instalments.
 * Links and Embedded are nested classes, so decoding the outer object also decodes both.
 */
package app.series.links

import app.episode.InstalmentDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto

/**
 * The JSON keys "_links" and "_embedded" map to links and embedded through their SerialName tags.
 */
@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.series.common.InstalmentsDto")
data class InstalmentsDto(
    val seriesType: String,
    val seasonType: String,

    @SerialName("_links")
    val links: Links,

    @SerialName("_embedded")
    val embedded: Embedded,
) {
    @Serializable
    @SerialName("no.renrolor.tv.library.series.data.network.model.series.common.InstalmentsDto.Embedded")
    data class Embedded(
        val instalments: List<InstalmentDto>,
    )

    /**
     * Decoding fails if self or progresses is missing. An absent next or prev decodes to null, for
     * example on the first or last page.
     */
    @Serializable
    @SerialName("no.renrolor.tv.library.series.data.network.model.series.common.InstalmentsDto.Links")
    data class Links(
        val self: SimpleLinkDto,
        val progresses: List<TemplatedLinkDto>,
        val next: SimpleLinkDto? = null,
        val prev: SimpleLinkDto? = null,
    )
}
