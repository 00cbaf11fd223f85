package no.renrolor.tv.feature.search.network.model

import json.JsonName
import androidx.annotation.Keep

@Keep
data class AutocompleteResultDto(
    @JsonName(name = "_type")
    val type: String,
    @JsonName(name = "_source")
    val source: AutocompleteSourceDto
)
