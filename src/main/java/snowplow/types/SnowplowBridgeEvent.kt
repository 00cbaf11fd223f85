/*
 * Serializable Snowplow event for a bridge, with an optional kind, sent under a fixed Iglu schema.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowBridgeEvent")
data class SnowplowBridgeEvent(val id: String, val kind: String? = null) : SnowplowEvent {
    override fun schema() = "iglu:no.renrolor/bridge-event/jsonschema/1-0-0"
}
