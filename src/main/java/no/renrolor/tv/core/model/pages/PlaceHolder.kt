/*
 * Carries a placeholder type string and an optional title that defaults to null.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

@Keep
data class PlaceHolder(
    val type: String,
    val title: String? = null,
)
