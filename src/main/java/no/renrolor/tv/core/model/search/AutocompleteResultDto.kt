package no.renrolor.tv.core.model.search

import androidx.annotation.Keep

import json.JsonName

/**
 * The JSON keys "_type" and "_source" are mapped onto plain Kotlin property names.
 */
@Keep
data class AutocompleteResultDto(
    @JsonName(name = "_type") val type: String,
    @JsonName(name = "_source") val source: AutocompleteSourceDto
)
