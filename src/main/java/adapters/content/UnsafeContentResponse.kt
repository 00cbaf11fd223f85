/*
 * Decoded error body of a 403 response, wrapping the inappropriate-content display message.
 */
package adapters.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.core.network.adapters.UnsafeContentResponse")
data class UnsafeContentResponse(
    val inappropriateContent: InappropriateContent
)
