package no.renrolor.tv.library.series

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * Episodes are nested under the season's "_embedded" key, mapped through Json.
 */
@Keep
data class VidereseingExperimentSeasonDto(
    val seasonType: String,
    @Json(name = "_embedded")
    val embedded: VidereseingExperimentSeasonEmbeddedDto
)
