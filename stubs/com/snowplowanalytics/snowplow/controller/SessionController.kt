// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// The tracker session; the app reads its timeout (config.timeout in config.timeUnit) to pace
// media pings. The stand-in uses a fixed 30-minute timeout and tracks no session state.
package com.snowplowanalytics.snowplow.controller

import java.util.concurrent.TimeUnit

class SessionController {

    class Config(val timeout: Long, val timeUnit: TimeUnit)

    val config: Config = Config(30, TimeUnit.MINUTES)
}
