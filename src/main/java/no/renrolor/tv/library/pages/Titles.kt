/*
 * Pairs an optional title with an optional subtitle.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

@Keep
data class Titles(
    val title: String?,
    val subtitle: String?
)
