/*
 * Layout choices for content, read from the JSON values "default" and "grid".
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
enum class DisplayType {
    @Json(name = "default")
    DEFAULT,

    @Json(name = "grid")
    GRID
}
