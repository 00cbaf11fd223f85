package no.renrolor.tv.library.series

import androidx.annotation.Keep
import kk.JsonName

/**
 * The embedded field reads from the JSON key "_embedded" because of the JsonName annotation.
 */
@Keep
data class VidereseingExperimentInstalmentsDto(
    val seriesType: String,
    @JsonName(name = "_embedded")
    val embedded: VidereseingExperimentInstalmentsEmbeddedDto
)
