// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// Holds the tracker settings the app sets; the in-memory stand-in only stores them.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.platformcontext.PlatformContextProperty
import com.snowplowanalytics.snowplow.tracker.DevicePlatform

class TrackerConfiguration(val appId: String) : Configuration {
    var base64encoding: Boolean = true
    var devicePlatform: DevicePlatform = DevicePlatform.Mobile
    var platformContextProperties: List<PlatformContextProperty>? = null
}
