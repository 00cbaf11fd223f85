/*
 * Top-level search response, holding metadata, wrapped hits, a success flag and nullable error and
 * exception text.
 */
package no.renrolor.tv.core.model.search

import androidx.annotation.Keep

@Keep
data class SearchDto(
        val metaData: SearchMetadataDto,
        val hits: List<HitWrapperDto>,
        val success: Boolean,
        val errorMessage: String?,
        val exception: String?
)
