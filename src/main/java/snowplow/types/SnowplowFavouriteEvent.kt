package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowFavouriteEvent")
data class SnowplowFavouriteEvent(
    val action: Action,
    val context: String,
    val id: String,
    val kind: FavouriteKind,
) : SnowplowEvent {
    /**
     * The schema URI is a function, not a constructor property, so it is not serialized into the
     * map.
     */
    override fun schema(): String = "iglu:no.renrolor/favourite-event/jsonschema/1-0-0"

    override fun toMap() = SnowplowMappable.MapConverter.toLinkedMap(mappable = this)
}
