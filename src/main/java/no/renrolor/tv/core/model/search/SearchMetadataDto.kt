/*
 * Carries the total hit count and the parameters of a search.
 */
package no.renrolor.tv.core.model.search

import androidx.annotation.Keep

@Keep
data class SearchMetadataDto(
        val totalHits: Int,
        val searchParams: SearchParamsDto)
