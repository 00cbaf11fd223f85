package no.renrolor.tv.library.series

import androidx.annotation.Keep
import kk.JsonName

/**
 * Episodes are nested under the season's "_embedded" key, mapped through JsonName.
 */
@Keep
data class VidereseingExperimentSeasonDto(
    val seasonType: String,
    @JsonName(name = "_embedded")
    val embedded: VidereseingExperimentSeasonEmbeddedDto
)
