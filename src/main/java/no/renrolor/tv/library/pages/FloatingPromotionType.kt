/*
 * Promotion kinds that Moshi maps from JSON names; UNKNOWN has no JSON name.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
enum class FloatingPromotionType {
    @Json(name = "mgp") MGP,
    @Json(name = "maskorama") MASKORAMA,
    UNKNOWN
}
