/*
 * Defines the decoded form of a season's info: titles, an instalment-availability flag and a links
 * block. The serial names are given explicitly, so renaming these Kotlin classes leaves the
 * encoded names unchanged.
 */
package app.series.links

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import series.model.TitlesDto
import no.renrolor.tv.core.common.SimpleLinkDto

@Serializable
@SerialName("no.renrolor.tv.library.series.data.network.model.series.common.StandardNewsSeasonInfoDto")
data class StandardNewsSeasonInfoDto(
    val titles: TitlesDto,
    val hasAvailableInstalments: Boolean,
    @SerialName("_links")
    val links: Links,
) {
    /**
     * Holds only a required self link; decoding fails if it is missing.
     */
    @Serializable
    @SerialName("no.renrolor.tv.library.series.data.network.model.series.common.StandardNewsSeasonInfoDto.Links")
    data class Links(
        val self: SimpleLinkDto,
    )
}
