/*
 * Serializable Snowplow entity holding only a user id, tagged with its Iglu schema.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowNrkUser")
data class SnowplowNrkUser(
    val id: String
) : SnowplowEntity {
    override fun schema(): String = "iglu:no.renrolor/nrk-user/jsonschema/1-0-0"
}
