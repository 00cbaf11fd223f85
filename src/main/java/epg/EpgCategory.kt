/*
 * Serializable pair of a category id and its text shown to users.
 */
package epg

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.core.common.model.EpgCategory")
data class EpgCategory(
    val id: String,
    val displayValue: String,
)
