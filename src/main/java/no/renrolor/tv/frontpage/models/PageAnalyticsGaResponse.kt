/*
 * Holds a category and an action, plus a label that may be null.
 */
package no.renrolor.tv.frontpage.models

import androidx.annotation.Keep

@Keep
data class PageAnalyticsGaResponse(
    val category: String,
    val action: String,
    val label: String?
)
