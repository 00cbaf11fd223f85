/*
 * Page kinds that a button can target, which Moshi reads from lowercase JSON names.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep enum class ButtonPageType {
    @Json(name = "front") FRONT,
    @Json(name = "category") CATEGORY,
    @Json(name = "subcategory") SUBCATEGORY,
    @Json(name = "universe") UNIVERS,
    @Json(name = "default") DEFAULT,
    UNKNOWN
}
