// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// Marker type for the configurations passed to Snowplow.createTracker.
package com.snowplowanalytics.snowplow.configuration

interface Configuration
