// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// The device platform set in TrackerConfiguration; the stand-in only stores it.
package com.snowplowanalytics.snowplow.tracker

enum class DevicePlatform {
    Mobile,
    Desktop,
    ConnectedTV,
}
