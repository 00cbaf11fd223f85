// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// An event described by a schema URI and a data map; kept in memory when tracked, never sent.
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

class SelfDescribing(schema: String, data: Map<String, Any?>) : AbstractEvent() {

    val eventData: SelfDescribingJson = SelfDescribingJson(schema, data)

    val schema: String
        get() = eventData.schema

    override fun d(): Map<String, Any?> = eventData.map
}
