/*
 * Holds an image's web variants; each instance defaults to its own empty list.
 */
package no.renrolor.tv.library.player

import androidx.annotation.Keep

@Keep
data class ImageDto(
    val webImages: List<WebImageDto> = ArrayList()
) {
    companion object {
        private val EMPTY = ImageDto()
    }
}
