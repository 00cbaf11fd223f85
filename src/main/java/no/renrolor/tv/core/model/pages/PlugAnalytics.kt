/*
 * Pairs a content id with its content source string for analytics.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

@Keep
data class PlugAnalytics(
    val contentId: String,
    val contentSource: String,
)
