/*
 * Turns any sealed snowplow type into an insertion-ordered map by encoding it to JSON and then
 * converting each field value.
 */
package snowplow.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

@Serializable
@SerialName("no.renrolor.snowplow.types.SnowplowMappable")
sealed interface SnowplowMappable {

    /**
     * Implementations override this with the same converter call.
     */
    fun toMap(): LinkedHashMap<String, Any?> = MapConverter.toLinkedMap(mappable = this)

    object MapConverter {
        fun toLinkedMap(mappable: SnowplowMappable): LinkedHashMap<String, Any?> {
            // The static type is the sealed interface, so polymorphic encoding adds a "type" field
            // holding the serial name, which the next step removes.
            val encodedJson = Json.encodeToJsonElement(value = mappable)

            // The polymorphic class discriminator is not part of the map
            return encodedJson
                .jsonObject
                .filter { it.key != "type" }
                .mapValues { it.value.toPlainValue() }
                .let(::LinkedHashMap)
        }
    }
}
