/*
 * Describes an impression event, with its schema URI, which is flattened into an ordered map
 * through the shared JSON converter.
 */
package snowplow.types

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowImpressionEvent")
data class SnowplowImpressionEvent(
    @Required val kind: ImpressionKind = ImpressionKind.Impression
) : SnowplowEvent {
    override fun schema(): String = "iglu:no.renrolor/impression-event/jsonschema/1-0-0"

    override fun toMap() = SnowplowMappable.MapConverter.toLinkedMap(mappable = this)
}
