/*
 * Autocomplete response body: the typed search term plus its matching results.
 */
package no.renrolor.tv.feature.search.network.model

import androidx.annotation.Keep

@Keep
data class AutocompleteDto(
    val result: List<AutocompleteResultDto>,
    val searchTerm: String
)
