/*
 * Layout kinds, which Moshi reads from the JSON names "default" and "grid".
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
enum class DisplayType {
    @Json(name = "default")
    DEFAULT,
    @Json(name = "grid")
    GRID
}
