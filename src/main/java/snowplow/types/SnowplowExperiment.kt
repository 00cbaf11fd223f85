/*
 * Serializable Snowplow entity recording an experiment id and optional variant under a fixed Iglu
 * schema.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowExperiment")
data class SnowplowExperiment(val id: String, val variant: String? = null) : SnowplowEntity {
  override fun schema(): String = "iglu:no.renrolor/experiment/jsonschema/1-0-0"
}
