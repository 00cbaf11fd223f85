// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// Base class of all events: holds the entities attached to the event and exposes its payload.
// The in-memory TrackerController keeps tracked events; nothing is sent over the network.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

abstract class AbstractEvent {

    /** Entities (contexts) attached to this event; global contexts are added only when tracked. */
    val entities: MutableList<SelfDescribingJson> = ArrayList()

    /** The event's own data; the app's subclasses override it under this name. */
    abstract fun d(): Map<String, Any?>

    val dataPayload: Map<String, Any?>
        get() = d()
}
