/*
 * Serializable Snowplow entity holding only a session id, tagged with its Iglu schema.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowNrkSession")
data class SnowplowNrkSession(
    val id: String
) : SnowplowEntity {
    override fun schema(): String = "iglu:no.renrolor/nrk-session/jsonschema/1-0-0"
}
