/*
 * Holds a title and a subtitle, either of which may be null.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

@Keep
data class Titles(
    val title: String?,
    val subtitle: String?,
)
