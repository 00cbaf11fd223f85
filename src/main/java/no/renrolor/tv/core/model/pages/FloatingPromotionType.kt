/*
 * Kinds of floating promotion, read from their JSON names.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
enum class FloatingPromotionType {
    @Json(name = "mgp")
    MGP,

    @Json(name = "maskorama")
    MASKORAMA,

    UNKNOWN
}
