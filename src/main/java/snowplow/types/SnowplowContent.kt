/*
 * Serializable Snowplow entity describing a content item by id, with optional kind and source.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kind and source default to null, so they may be absent from decoded input.
 */
@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowContent")
data class SnowplowContent(
  val id: String,
  val kind: String? = null,
  val source: String? = null
) : SnowplowEntity {
  override fun schema(): String = "iglu:no.renrolor/content/jsonschema/1-0-1"
}
