/*
 * Login color palette; Moshi maps JSON keys bg, fg and mode here.
 */
package no.renrolor.innlogging.library.logincolor

import com.squareup.moshi.Json

data class DefaultColors(
    @Json(name = "bg") val background: String,
    @Json(name = "fg") val foreground: String,
    @Json(name = "mode") val mode: ColorMode
)
