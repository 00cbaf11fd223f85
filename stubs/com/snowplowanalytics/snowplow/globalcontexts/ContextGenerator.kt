// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// Supplies entities for a GlobalContext, per tracked event (simplified: it receives the event).
package com.snowplowanalytics.snowplow.globalcontexts

import com.snowplowanalytics.snowplow.event.AbstractEvent
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

interface ContextGenerator {
    /** Whether this generator's entities go on the given event. */
    fun filterEvent(event: AbstractEvent): Boolean

    fun generateContexts(event: AbstractEvent): List<SelfDescribingJson?>?
}
