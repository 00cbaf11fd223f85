/*
 * One autocomplete entry. Moshi reads type and source from the JSON keys _type and _source.
 */
package no.renrolor.tv.feature.search.network.model

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
data class AutocompleteResultDto(
    @Json(name = "_type")
    val type: String,
    @Json(name = "_source")
    val source: AutocompleteSourceDto
)
