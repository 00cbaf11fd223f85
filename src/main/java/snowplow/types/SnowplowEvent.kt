/*
 * Snowplow events expose an Iglu schema; toSelfDescribing wraps that schema and the toMap() output
 * as a SelfDescribing tracker event.
 */
package snowplow.types

import com.snowplowanalytics.snowplow.event.SelfDescribing
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowEvent")
sealed interface SnowplowEvent : SnowplowMappable {
  fun schema(): String

  fun toSelfDescribing(): SelfDescribing = SelfDescribing(schema(), toMap())
}
