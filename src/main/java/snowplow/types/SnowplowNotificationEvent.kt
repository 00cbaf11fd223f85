/*
 * Serializable Snowplow event carrying a notification's channels, id and kind, with optional title
 * and URL.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowNotificationEvent")
data class SnowplowNotificationEvent(
    val channelIds: List<String>,
    val id: String,
    val kind: String,
    val title: String? = null,
    val url: String? = null
) : SnowplowEvent {
    /**
     * Iglu URI: vendor, name, jsonschema format, version 1-0-0.
     */
    override fun schema(): String = "iglu:no.renrolor/notification-event/jsonschema/1-0-0"
}
