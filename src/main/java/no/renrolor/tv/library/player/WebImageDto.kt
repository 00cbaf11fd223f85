/*
 * Carries an image URL and its pixel width, and converts them into an ImageSelector.Image.
 */
package no.renrolor.tv.library.player

import androidx.annotation.Keep
import app.common.ImageSelector

@Keep
data class WebImageDto(
    val imageUrl: String = "",
    val pixelWidth: Int = 0
) {
    /**
     * Passes the URL and width positionally, in that order.
     */
    fun toImageSelectorImage(): ImageSelector.Image {
        return ImageSelector.Image(
            imageUrl,
            pixelWidth
        )
    }
}
