/*
 * Search response metadata pairing the total hit count with its search parameters.
 */
package no.renrolor.tv.feature.search.network.model

import androidx.annotation.Keep

@Keep
data class SearchMetadataDto(
    val totalHits: Int,
    val searchParams: SearchParamsDto,
)
