// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// Maps tags to GlobalContext generators whose entities the stand-in adds to every tracked event.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.globalcontexts.GlobalContext

class GlobalContextsConfiguration(contextGenerators: MutableMap<String, GlobalContext>?) : Configuration {
    @JvmField
    val contextGenerators: MutableMap<String, GlobalContext> = contextGenerators ?: HashMap()
}
