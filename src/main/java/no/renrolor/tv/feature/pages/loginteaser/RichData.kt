/*
 * Raw fields of a rich prompt: a title plus one text, all non-null.
 */
package no.renrolor.tv.feature.pages.loginteaser

import androidx.annotation.Keep

@Keep
data class RichData(
    val actionTitle: String,
    val assets: List<Asset>,
    val conditions: Conditions,
    val text: String,
    val title: String,
    val trackingId: Int,
)
