/*
 * Holds four image variants for a category, each of which may be null.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

@Keep
data class MainCategoryImages(
    val landscape: Image?,
    val portrait: Image?,
    val raw: Image?,
    val square: Image?
)
