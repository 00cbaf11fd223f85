/*
 * Serializable Snowplow event describing a playback span from startTime to endTime with its kind;
 * autoplay, channel and live are optional, defaulting to null.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowPlaybackEvent")
data class SnowplowPlaybackEvent(
    val autoplay: Boolean? = null,
    val channelId: String? = null,
    val endTime: Long,
    val kind: PlaybackEventKind,
    val live: Boolean? = null,
    val startTime: Long
) : SnowplowEvent {
    override fun schema(): String = "iglu:no.renrolor/playback-event/jsonschema/1-0-0"
}
