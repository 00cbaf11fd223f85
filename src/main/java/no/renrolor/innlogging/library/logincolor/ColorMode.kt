/*
 * Light or dark mode, mapped by Moshi from lowercase JSON strings.
 */
package no.renrolor.innlogging.library.logincolor

import com.squareup.moshi.Json

enum class ColorMode {
    @Json(name = "dark")
    DARK,

    @Json(name = "light")
    LIGHT
}
