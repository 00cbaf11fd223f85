/*
 * Holds the content reference that a SnowplowLink can carry, which is encoded as a nested JSON
 * object inside that link.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowLinkContent")
data class SnowplowLinkContent(
    val id: String,
    val kind: String? = null,
    val source: String? = null,
)
