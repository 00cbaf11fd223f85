/*
 * Serializable image reference, a URI plus its width, decoded from each headliner's images list.
 */
package norvivo.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.feature.norvivo.network.Image")
data class Image(
	val uri: String,
	val width: Int,
)
