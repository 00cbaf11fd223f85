/*
 * Pairs a required landscape image with a required square image.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

@Keep
data class TopImages(
    val landscape: Image,
    val square: Image,
)
