/*
 * Holds one feature's name, key, description and declared value type.
 */
package no.renrolor.tv.core.network.broken.model

import androidx.annotation.Keep

@Keep
internal data class FeatureDto(
    val name: String,
    val key: String,
    val description: String,
    val type: FeatureType
)
