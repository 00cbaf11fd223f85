/*
 * Decoded error body of a 410 response: links plus the display texts for unavailable content.
 */
package adapters.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.core.network.adapters.GoneContentResponse")
data class GoneContentResponse(
    @SerialName("_links")
    val links: UnavailableContentLinks,
    val unavailableContent: UnavailableContent
)
