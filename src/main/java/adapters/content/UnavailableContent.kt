/*
 * Texts for showing unavailable content, plus its content group; every field is required when
 * decoding.
 */
package adapters.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.tv.core.network.adapters.UnavailableContent")
data class UnavailableContent(
    val displayMessage: String,
    val displayHelpText: String,
    val displayActionClose: String,
    val displayActionDeleteFavourite: String,
    val forContentGroup: String,
)
