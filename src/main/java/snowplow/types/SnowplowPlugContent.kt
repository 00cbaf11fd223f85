/*
 * Nested in SnowplowPlug.content and has no schema of its own; only id is required.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowPlugContent")
data class SnowplowPlugContent(
    val id: String,
    val kind: String? = null,
    val source: String? = null,
) {
    companion object
}
