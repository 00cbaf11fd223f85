/*
 * Holds the seasons list that VidereseingExperimentInstalmentsDto reads from its "_embedded" key.
 */
package no.renrolor.tv.library.series

import androidx.annotation.Keep

@Keep
data class VidereseingExperimentInstalmentsEmbeddedDto(
    val seasons: List<VidereseingExperimentSeasonDto>
)
