/*
 * Payload of an autocomplete entry, where id, title and url are required and the other fields may
 * be null.
 */
package no.renrolor.tv.core.model.search

import androidx.annotation.Keep

@Keep
data class AutocompleteSourceDto(
    val id: String,
    val title: String,
    val url: String,
    val description: String?,
    val hasRights: Boolean?,
    val hideInSearchResults: Boolean?,
    val image: SearchImageDto?,
    val seriesId: String?
)
