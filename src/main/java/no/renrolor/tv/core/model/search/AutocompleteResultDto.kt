/*
 * One autocomplete entry, which Moshi reads from the JSON keys _type and _source.
 */
package no.renrolor.tv.core.model.search

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class AutocompleteResultDto(
    @Json(name = "_type") val type: String,
    @Json(name = "_source") val source: AutocompleteSourceDto
)
