/*
 * Describes a link entity: an href with an optional title and content reference, its schema URI,
 * and its conversion to an ordered map.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With the default Json settings, content and title are left out of the map while they keep their
 * null defaults.
 */
@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowLink")
data class SnowplowLink(
    val content: SnowplowLinkContent? = null,
    val href: String,
    val title: String? = null,
) : SnowplowEntity {
    override fun schema(): String = "iglu:no.renrolor/link/jsonschema/2-0-0"

    override fun toSelfDescribing() = super.toSelfDescribing()

    override fun toMap() = SnowplowMappable.MapConverter.toLinkedMap(mappable = this)
}
