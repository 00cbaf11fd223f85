/*
 * Analytics event holding category, action, optional label and value, plus custom dimensions in an
 * immutable map.
 */
package no.renrolor.android_analytics.model

import kotlinx.collections.immutable.ImmutableMap

data class GoogleAnalyticsEvent(
    val category: String,
    val action: String,
    val label: String?,
    val value: Long? = null,
    val customDimensions: ImmutableMap<Int, String>
) : AnalyticsEvent()
