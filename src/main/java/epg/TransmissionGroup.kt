/*
 * Serializable group of EPG entries under an optional title that is null when absent.
 */
package epg

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.core.common.model.TransmissionGroup")
data class TransmissionGroup(
    val title: String? = null,
    val entries: List<EpgEntry>,
)
