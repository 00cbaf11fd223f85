/*
 * Immutable e-commerce fields that a plug carries, kept from code shrinking by @Keep.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

@Keep
data class PlugECommerceData(
    val id: String,
    val name: String,
    val position: Int,
    val variant: String?,
)
