/*
 * Pairs a required content id with a required content source string.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

@Keep
data class PlugAnalytics(
    val contentId: String,
    val contentSource: String
)
