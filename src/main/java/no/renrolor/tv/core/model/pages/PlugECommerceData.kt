/*
 * Immutable record of a plug's id, name, position and optional variant.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

@Keep
data class PlugECommerceData(
    val id: String,
    val name: String,
    val position: Int,
    val variant: String?,
)
