/*
 * An event type whose d() supplies a fresh, empty map on each call.
 */
package com.snowplowanalytics.core.event

import com.snowplowanalytics.snowplow.event.AbstractEvent

class WebViewReader : AbstractEvent() {
    override fun d(): Map<String, Any> {
        return HashMap()
    }
}
