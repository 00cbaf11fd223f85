// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// The request method named in NetworkConfiguration; the stand-in sends no requests.
package com.snowplowanalytics.snowplow.network

enum class HttpMethod {
    POST,
}
