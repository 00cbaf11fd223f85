/*
 * Payload of one autocomplete entry. Id, title and url are required; description, rights,
 * visibility, image and series link may be absent.
 */
package no.renrolor.tv.feature.search.network.model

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
