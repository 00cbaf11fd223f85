/*
 * Immutable feature description whose type Moshi maps from JSON strings.
 */
package tv.nrk.no.broken.model

import androidx.annotation.Keep

@Keep
data class FeatureDto(
    val name: String,
    val key: String,
    val description: String,
    val type: FeatureType,
)
