/*
 * Raw fields of a simple prompt, carrying its text both as a plain string and as styled parts.
 */
package no.renrolor.tv.feature.pages.loginteaser

import androidx.annotation.Keep

@Keep
data class SimpleData(
    val actionTitle: String,
    val assets: List<Asset>,
    val conditions: Conditions,
    val plainText: String,
    val textParts: List<TextPart>,
    val trackingId: Int,
)
