/*
 * Serializable wrapper whose age rating is optional and defaults to null when absent.
 */
package epg

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.core.common.model.EpgLegalAge")
data class EpgLegalAge(val rating: EpgLegalAgeRating? = null)
