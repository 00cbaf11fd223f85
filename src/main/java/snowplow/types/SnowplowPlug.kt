/*
 * Represents a plug as a Snowplow entity that kotlinx.serialization can serialize under a fixed
 * serial name. Only content and section must be given; every other field defaults to null.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowPlug")
data class SnowplowPlug(
    val alternativeId: String? = null,
    val content: SnowplowPlugContent,
    val id: String? = null,
    val imageId: String? = null,
    val kickerText: String? = null,
    val leadText: String? = null,
    val recommendationId: String? = null,
    val section: SnowplowPlugSection,
    val sectionIndex: Long? = null,
    val styling: String? = null,
    val title: String? = null,
) : SnowplowEntity {
    /**
     * Iglu schema URI reported for this entity.
     */
    override fun schema(): String = "iglu:no.renrolor/plug/jsonschema/3-0-1"

    companion object
}
