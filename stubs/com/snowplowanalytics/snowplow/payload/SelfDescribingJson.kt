// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// A schema URI with its data, used for self-describing events and the entities attached to events.
package com.snowplowanalytics.snowplow.payload

class SelfDescribingJson(val schema: String, val data: Any?) {
    /** The JSON shape: {"schema": schema, "data": data}. */
    val map: Map<String, Any?>
        get() = linkedMapOf("schema" to schema, "data" to data)

    override fun toString(): String = map.toString()
}
