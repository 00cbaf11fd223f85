package tracking

import com.snowplowanalytics.snowplow.event.AbstractEvent
import snowplow.types.SnowplowContent
import snowplow.types.SnowplowEntity

/** Attaches the entity to the event as a Snowplow context. */
fun AbstractEvent.addEntity(entity: SnowplowEntity) {
    entities.add(entity.toSelfDescribing())
}

/** Attaches the content entity of the given content id and kind. */
fun AbstractEvent.addContentEntity(contentId: String, kind: String?) {
    addEntity(SnowplowContent(contentId, kind))
}

/** The id of the content entity attached to the event (as [addContentEntity] attaches it), or null. */
val AbstractEvent.contentId: String?
    get() = entities.firstOrNull { it.schema == SnowplowContent("").schema() }
        ?.let { (it.data as? Map<*, *>)?.get("id") as? String }
