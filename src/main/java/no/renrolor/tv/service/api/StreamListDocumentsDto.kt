/*
 * Holds a list of streams, each with an optional description and required stream and metadata
 * URIs.
 */
package no.renrolor.tv.service.api

import androidx.annotation.Keep

@Keep
data class StreamListDocumentsDto(
    val streams: List<StreamListDocument>
) {
    /**
     * Only the description may be null; both URI fields always require a value.
     */
    @Keep
    data class StreamListDocument(
        val description: String?,
        val streamUri: String,
        val metadataUri: String
    )
}
