/*
 * Serializable age rating that carries only a string for display.
 */
package epg

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.core.common.model.EpgLegalAgeRating")
data class EpgLegalAgeRating(val displayValue: String)
