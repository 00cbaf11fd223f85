/*
 * Groups a main category's optional landscape, portrait, square and raw images.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

@Keep
data class MainCategoryImages(
    val landscape: Image?,
    val portrait: Image?,
    val raw: Image?,
    val square: Image?,
)
