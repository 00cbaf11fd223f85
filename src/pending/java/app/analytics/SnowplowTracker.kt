package app.analytics

import com.snowplowanalytics.snowplow.event.AbstractEvent
import tracking.TrackerSession
import java.util.UUID

/**
 * Both getters may return null; callers handle a missing session or event id.
 */
interface SnowplowTracker {

    fun getSession(): TrackerSession?

    fun getEventId(event: AbstractEvent): UUID?
}
