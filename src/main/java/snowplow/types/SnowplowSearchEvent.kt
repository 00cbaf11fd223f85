/*
 * Serializable analytics search event. schema returns its fixed schema URI, and toMap turns the
 * fields into an ordered map through the shared converter.
 */
package snowplow.types

import kotlinx.serialization.Serializable

/**
 * query is required, and numberOfResults may be left null.
 */
@Serializable
data class SnowplowSearchEvent(val numberOfResults: Double? = null, val query: String) :
    SnowplowEvent {
    override fun schema(): String {
        return "iglu:no.renrolor/search-event/jsonschema/1-0-0"
    }

    override fun toMap(): kotlin.collections.LinkedHashMap<kotlin.String, kotlin.Any?> {
        return SnowplowMappable.MapConverter.toLinkedMap(this)
    }
}
