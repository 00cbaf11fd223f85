/*
 * Wraps a list of web images that defaults to empty, and EMPTY is a private no-argument instance.
 */
package no.renrolor.tv.core.common.model

import androidx.annotation.Keep

@Keep
data class ImageDto(val webImages: List<WebImageDto> = arrayListOf()) {
    companion object {
        private val EMPTY = ImageDto()
    }
}
