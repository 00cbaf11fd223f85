/*
 * Pairs a list of autocomplete results with a search term string.
 */
package no.renrolor.tv.core.model.search

import androidx.annotation.Keep

@Keep
data class AutocompleteDto(
        val result: List<AutocompleteResultDto>,
        val searchTerm: String
)
