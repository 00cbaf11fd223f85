/*
 * Serializable named link; asSimpleLink drops the name and keeps only href.
 */
package no.renrolor.tv.core.common

import kotlinx.serialization.Serializable
import androidx.annotation.Keep

@Keep
@Serializable
data class NamedHalLinkDto(
    val name: String,
    val href: String
) {
    fun asSimpleLink() = SimpleLinkDto(href)
}
