/*
 * Pairs the text shown on screen with a separate text for accessibility services.
 */
package no.renrolor.tv.library.series.data.network.model.program

import androidx.annotation.Keep

@Keep
data class Details(
    val displayValue: String,
    val accessibilityValue: String,
)
