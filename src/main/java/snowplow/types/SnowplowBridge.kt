/*
 * Serializable Snowplow entity carrying a bridge id under a fixed Iglu schema.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowBridge")
data class SnowplowBridge(val id: String) : SnowplowEntity {
    override fun schema(): String = "iglu:no.renrolor/bridge/jsonschema/1-0-0"
}
