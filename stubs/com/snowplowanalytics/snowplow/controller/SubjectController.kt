// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// Holds the user id set by the app; the in-memory tracker records it with each tracked event.
package com.snowplowanalytics.snowplow.controller

class SubjectController {
    @Volatile
    var userId: String? = null
}
