// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// Names the platform-context properties the app asks for; the stand-in only stores the choice.
package com.snowplowanalytics.snowplow.platformcontext

enum class PlatformContextProperty {
    IS_PORTRAIT,
    RESOLUTION,
    LANGUAGE,
    SCALE,
}
