/*
 * Serializable wrapper that carries a list of live channel plugs.
 */
package plug

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.library.pages.network.models.plug.LivePlugsDto")
data class LivePlugsDto(
    val plugs: List<LivePlugDto>,
)
