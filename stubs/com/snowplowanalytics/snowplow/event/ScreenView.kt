// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// A screen-view event carrying the screen name; kept in memory when tracked, never sent.
package com.snowplowanalytics.snowplow.event

class ScreenView(val name: String) : AbstractEvent() {
    override fun d(): Map<String, Any?> = mapOf("name" to name)
}
