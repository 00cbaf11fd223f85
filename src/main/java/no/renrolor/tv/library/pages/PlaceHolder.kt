/*
 * Describes a placeholder by a required type string and an optional title.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

@Keep
data class PlaceHolder(
    val type: String,
    val title: String? = null
)
