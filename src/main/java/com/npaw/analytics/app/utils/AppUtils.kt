/*
 * Helpers that write optional event, screen, dimension and metric entries into a string map and
 * return it. Each helper uses the map passed in, or a fresh one by default, so one map can collect
 * entries from several calls.
 */
package com.npaw.analytics.app.utils

import com.npaw.core.util.StringUtil

class AppUtils {
    companion object {
        @JvmStatic
        fun populateEventNameParams(eventName: String?, params: MutableMap<String, String> = mutableMapOf()): Map<String, String> {
            // A null event name leaves the map unchanged.
            eventName?.let {
                params.put("name", eventName)
            }

            return params
        }

        @JvmStatic
        fun populateScreenNameParams(screenName: String?, params: MutableMap<String, String> = mutableMapOf()): Map<String, String> {
            // The same screen name is stored under both the page key and the route key.
            screenName?.let {
                params.put("page", screenName)
                params.put("route", screenName)
            }

            return params
        }

        @JvmStatic
        fun populateDimensionsParams(dimensions: Map<String, String>, params: MutableMap<String, String> = mutableMapOf()): Map<String, String> {
            // An empty map adds nothing, so an earlier dimensions entry in the map stays; a
            // non-empty map overwrites it.
            if (dimensions.isNotEmpty()) {
                params.put("dimensions", StringUtil.toString(dimensions))
            }

            return params
        }

        @JvmStatic
        fun populateMetricsParams(metrics: Map<String, Double>, params: MutableMap<String, String> = mutableMapOf()): Map<String, String> {
            // Metrics go under the values key and follow the same empty-map rule as dimensions.
            if (metrics.isNotEmpty()) {
                params.put("values", StringUtil.toString(metrics))
            }

            return params
        }
    }
}
