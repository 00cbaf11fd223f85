/*
 * Holds a floating promotion's type together with its URL string.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

@Keep
data class FloatingPromotion(
    val type: FloatingPromotionType,
    val url: String
)
