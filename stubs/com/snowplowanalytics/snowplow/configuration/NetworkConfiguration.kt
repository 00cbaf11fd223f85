// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// Holds the collector endpoint and method; the stand-in never connects to it.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.network.HttpMethod

class NetworkConfiguration(val endpoint: String, val method: HttpMethod) : Configuration
