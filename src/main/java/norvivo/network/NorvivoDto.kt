package norvivo.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One norvivo with an unknown type fails decoding of the whole list.
 */
@Serializable
@SerialName("no.renrolor.tv.feature.norvivo.network.NorvivoDto")
data class NorvivoDto(
	val headliners: List<Norvivo>,
)
