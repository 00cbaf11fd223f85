/*
 * Maps a season response, with its links and embedded episodes or instalments, and derives which
 * episode to select and whether any episode is available.
 */
package no.renrolor.tv.library.series

import androidx.annotation.Keep

import no.renrolor.tv.core.common.ImageDto
import no.renrolor.tv.core.common.NamedHalLinkDto
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.core.common.TitledHalLinkDto
import no.renrolor.tv.core.common.TitlesDto

import rk.p_2

@Keep
data class SeasonDto(
    @p_2(name = "_links") val links: SeasonHalLinksDto,
    val titles: TitlesDto,
    val image: List<ImageDto>?,
    val posterImage: List<ImageDto>?,
    val backdropImage: List<ImageDto>?,
    val hasAvailableEpisodes: Boolean? = false,
    val hasAvailableInstalments: Boolean? = false,
    @p_2(name = "_embedded") val embedded: EmbeddedDto?,
) {
    @Keep
    data class SeasonHalLinksDto(
        val progresses: List<TemplatedLinkDto>?,
        val self: SimpleLinkDto,
        val series: TitledHalLinkDto?,
        val share: TemplatedLinkDto?,
        val trailer: NamedHalLinkDto?,
    )

    @Keep
    data class EmbeddedDto(
        val episodes: List<EpisodeDto>?,
        val instalments: List<EpisodeDto>?,
    )

    /**
     * Episodes win over instalments whenever the episodes list is present, even if it is empty;
     * with no embedded block the list is empty.
     */
    val episodes: List<EpisodeDto> = embedded?.episodes ?: embedded?.instalments ?: emptyList()

    fun getSeasonSelectedEpisodeIndex(seriesDto: SeriesDto): Int {
        /**
         * Returns the first index whose prfId matches the series' highlighted prfId; a match at
         * positions 2 and 4 yields 2.
         */
        episodes.forEachIndexed { index, episodeDto ->
            val highlightedPrfId = seriesDto.highlightedProgramInfo.info.prfId ?: ""
            if (episodeDto.prfId == highlightedPrfId) return index
        }
        /**
         * No match, or no episodes at all, falls back to index 0.
         */
        return 0
    }

    fun isSomeEpisodesAvailable(): Boolean {
        // False when the season has no episodes.
        return episodes.any { it.availability.isAvailable() }
    }
}
