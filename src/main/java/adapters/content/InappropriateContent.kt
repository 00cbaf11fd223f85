package adapters.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Message shown for content refused with a 403.
 */
@Serializable
@SerialName("no.renrolor.tv.core.network.adapters.InappropriateContent")
data class InappropriateContent(
    val displayMessage: String,
) {
    // Fallback used when a 403 error body is missing or can't be parsed
    constructor() : this("Noe gikk galt")
}
