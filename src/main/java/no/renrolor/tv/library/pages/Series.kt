/*
 * Describes a series by its type, image and titles, each of which may be null.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

@Keep
data class Series(
    val type: String?,
    val image: Image?,
    val titles: Titles?
)
