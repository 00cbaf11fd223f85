/*
 * Holds the episodes list that VidereseingExperimentSeasonDto reads from its "_embedded" key.
 */
package no.renrolor.tv.library.series

import androidx.annotation.Keep

@Keep
data class VidereseingExperimentSeasonEmbeddedDto(
    val episodes: List<EpisodeDto>
)
