// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// A media heartbeat ("ping") event with an empty payload; kept in memory when tracked, never sent.
package com.snowplowanalytics.core.media.event

import com.snowplowanalytics.snowplow.event.AbstractEvent

class MediaPingEvent : AbstractEvent() {
    override fun d(): Map<String, Any?> = emptyMap()
}
