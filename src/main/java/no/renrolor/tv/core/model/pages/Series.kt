/*
 * Groups an optional type, image and titles, and any of them may be null.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

@Keep
data class Series(
    val type: String?,
    val image: Image?,
    val titles: Titles?,
)
