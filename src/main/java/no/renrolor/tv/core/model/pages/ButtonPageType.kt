/*
 * Lists the kinds of page a button can lead to, each paired with the JSON string Moshi reads for
 * it.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
enum class ButtonPageType {
    @Json(name = "front")
    FRONT,

    @Json(name = "category")
    CATEGORY,

    @Json(name = "subcategory")
    SUBCATEGORY,

    /**
     * The JSON value "universe" maps to UNIVERS.
     */
    @Json(name = "universe")
    UNIVERS,

    @Json(name = "default")
    DEFAULT,

    UNKNOWN,
}
