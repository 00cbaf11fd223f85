// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// A deep-link event carrying the URL and an optional referrer; kept in memory when tracked,
// never sent.
package com.snowplowanalytics.snowplow.event

class DeepLinkReceived(val url: String) : AbstractEvent() {
    var referrer: String? = null

    override fun d(): Map<String, Any?> {
        val payload = linkedMapOf<String, Any?>("url" to url)
        referrer?.let { payload["referrer"] = it }
        return payload
    }
}
