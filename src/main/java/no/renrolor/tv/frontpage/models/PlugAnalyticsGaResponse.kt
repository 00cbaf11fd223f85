/*
 * Holds a label, an integer value and a list of custom dimension entries.
 */
package no.renrolor.tv.frontpage.models

import androidx.annotation.Keep

@Keep
data class PlugAnalyticsGaResponse(
    val label: String,
    val value: Int,
    val customDimensions: List<CustomDimensionItemResponse>
)
