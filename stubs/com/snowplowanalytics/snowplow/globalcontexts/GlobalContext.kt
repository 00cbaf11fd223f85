// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// Entities that the in-memory tracker adds to every tracked event. The source may be a
// ContextGenerator, one SelfDescribingJson or a list of them; any other object adds no entities.
package com.snowplowanalytics.snowplow.globalcontexts

import com.snowplowanalytics.snowplow.event.AbstractEvent
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class GlobalContext(private val source: Any) {

    /** The entities this global context adds to the given event. */
    fun entitiesFor(event: AbstractEvent): List<SelfDescribingJson> = when (source) {
        is ContextGenerator ->
            if (source.filterEvent(event)) source.generateContexts(event).orEmpty().filterNotNull() else emptyList()
        is SelfDescribingJson -> listOf(source)
        is Iterable<*> -> source.filterIsInstance<SelfDescribingJson>()
        else -> emptyList()
    }
}
