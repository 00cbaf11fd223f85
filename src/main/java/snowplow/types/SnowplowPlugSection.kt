/*
 * Nested in SnowplowPlug.section without its own schema; id is required, index and name are
 * optional.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowPlugSection")
data class SnowplowPlugSection(
    val id: String,
    val index: Long? = null,
    val name: String? = null,
) {
    companion object
}
