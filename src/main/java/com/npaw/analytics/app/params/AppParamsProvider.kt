/*
 * Gathers the objects that a params repository searches for values: the options, the app analytics
 * object and its params holder, and the core analytics object and its params holder.
 */
package com.npaw.analytics.app.params

import com.npaw.analytics.app.AppAnalytics
import com.npaw.core.CoreAnalytics
import com.npaw.core.options.AnalyticsOptions
import com.npaw.shared.core.params.repository.ParamsProviders

class AppParamsProvider(
    private val analyticsOptions: AnalyticsOptions,
    private val core: CoreAnalytics,
    private val appAnalytics: AppAnalytics
) : ParamsProviders {

    override fun getProviders(): List<Any> {
        // The list keeps the order in which items are added.
        val result = mutableListOf<Any>()
        result.add(analyticsOptions)
        result.add(appAnalytics)
        result.add(appAnalytics.appParams)
        result.add(core)
        result.add(core.coreParams)

        return result
    }
}
