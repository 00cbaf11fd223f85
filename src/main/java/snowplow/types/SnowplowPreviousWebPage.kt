/*
 * A standalone Snowplow entity that carries just the required id of the previous web page,
 * reported under its own Iglu schema.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowPreviousWebPage")
data class SnowplowPreviousWebPage(
    val id: String,
) : SnowplowEntity {
    override fun schema(): String = "iglu:no.renrolor/previous-web-page/jsonschema/1-0-0"

    companion object
}
