// Stand-in for Snowplow's Android tracker (v5/v6 API; not served by the registry here).
// Snowplow.createTracker builds an in-memory TrackerController that keeps tracked events for the
// debug overlay and tests and sends nothing over the network.
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.GlobalContextsConfiguration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController

object Snowplow {

    /**
     * Creates a tracker. The network configuration is kept but never used; the global contexts
     * of any GlobalContextsConfiguration are attached to every tracked event.
     */
    @JvmStatic
    fun createTracker(
        context: Context,
        namespace: String,
        network: NetworkConfiguration,
        vararg configurations: Configuration,
    ): TrackerController {
        val trackerConfig = configurations.filterIsInstance<TrackerConfiguration>().lastOrNull()
        val globalContexts = configurations
            .filterIsInstance<GlobalContextsConfiguration>()
            .flatMap { it.contextGenerators.values }
        return TrackerController(namespace, network, trackerConfig, globalContexts)
    }
}
