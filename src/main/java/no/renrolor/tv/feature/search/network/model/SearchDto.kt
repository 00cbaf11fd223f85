/*
 * Full search response: metadata, wrapped hits, a success flag, and optional error message and
 * exception text.
 */
package no.renrolor.tv.feature.search.network.model

import androidx.annotation.Keep

@Keep
data class SearchDto(
    val metaData: SearchMetadataDto,
    val hits: List<HitWrapperDto>,
    val success: Boolean,
    val errorMessage: String?,
    val exception: String?
)
