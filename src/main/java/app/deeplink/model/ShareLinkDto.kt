/*
 * Serializable share-link family: the JSON "type" field selects the concrete subclass, and each
 * subclass builds its own deep-link Uri.
 */
package app.deeplink.model

import android.net.Uri
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("type")
sealed interface ShareLinkDto {

    fun toUri(): Uri

    companion object
}
