/*
 * Snowplow context entities expose an Iglu schema; toSelfDescribing wraps that schema and the
 * toMap() output as SelfDescribingJson.
 */
package snowplow.types

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed, so polymorphic serialization selects the implementing class by its serial name.
 */
@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowEntity")
sealed interface SnowplowEntity : SnowplowMappable {
  fun schema(): String

  fun toSelfDescribing(): SelfDescribingJson = SelfDescribingJson(schema(), toMap())
}
