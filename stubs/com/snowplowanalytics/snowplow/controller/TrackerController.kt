// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// Keeps every tracked event in memory (with its entities, the global contexts and the user id at
// tracking time) for the debug overlay and tests, as trackedEvents; sends nothing over the network.
package com.snowplowanalytics.snowplow.controller

import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.event.AbstractEvent
import com.snowplowanalytics.snowplow.globalcontexts.GlobalContext
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import java.util.UUID

class TrackerController internal constructor(
    val namespace: String,
    val network: NetworkConfiguration,
    val config: TrackerConfiguration?,
    private val globalContexts: List<GlobalContext>,
) {
    /** One tracked event as kept by the stand-in. */
    class TrackedEvent(
        val eventId: UUID,
        val event: AbstractEvent,
        /** The event's own entities followed by those of the global contexts. */
        val entities: List<SelfDescribingJson>,
        val userId: String?,
        val timestampMillis: Long,
    )

    val subject: SubjectController = SubjectController()

    val session: SessionController? = SessionController()

    private val events = ArrayDeque<TrackedEvent>()

    /** The tracked events, oldest first; only the latest MAX_KEPT_EVENTS are kept. */
    val trackedEvents: List<TrackedEvent>
        get() = synchronized(events) { events.toList() }

    /** Records the event in memory and returns its new event id. */
    fun track(event: AbstractEvent): UUID {
        val eventId = UUID.randomUUID()
        val entities = event.entities.toList() + globalContexts.flatMap { it.entitiesFor(event) }
        val tracked = TrackedEvent(eventId, event, entities, subject.userId, System.currentTimeMillis())
        synchronized(events) {
            events.addLast(tracked)
            while (events.size > MAX_KEPT_EVENTS) events.removeFirst()
        }
        return eventId
    }

    companion object {
        const val MAX_KEPT_EVENTS = 1000
    }
}
