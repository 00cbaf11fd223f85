package no.renrolor.tv.library.series

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * The embedded field reads from the JSON key "_embedded" because of the Json annotation.
 */
@Keep
data class VidereseingExperimentInstalmentsDto(
    val seriesType: String,
    @Json(name = "_embedded")
    val embedded: VidereseingExperimentInstalmentsEmbeddedDto
)
