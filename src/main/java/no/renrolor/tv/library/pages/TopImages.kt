/*
 * Holds two required images, one landscape and one square.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

@Keep
data class TopImages(
    val landscape: Image,
    val square: Image
)
