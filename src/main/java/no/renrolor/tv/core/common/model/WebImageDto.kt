/*
 * Image URL and pixel width, defaulting to empty and zero, convertible into an
 * ImageSelector.Image.
 */
package no.renrolor.tv.core.common.model

import androidx.annotation.Keep
import app.common.ImageSelector

@Keep
data class WebImageDto(
    val imageUrl: String = "",
    val pixelWidth: Int = 0
) {
    fun toImageSelectorImage() = ImageSelector.Image(imageUrl, pixelWidth)
}
