/*
 * Wraps a search hit's web image list for conversion into Image.WebImage values.
 */
package no.renrolor.tv.feature.search.network.model

import androidx.annotation.Keep
import no.renrolor.tv.library.pages.personalised.Image

@Keep
data class SearchImageDto(
    val webImages: List<SearchWebImageDto>
) {
    /**
     * Entries with an empty URL or a width of zero or less are dropped, and the rest keep their
     * order.
     */
    fun convertToImageList(): List<Image.WebImage> = webImages
        .filter { it.imageUrl.isNotEmpty() && it.pixelWidth > 0 }
        .map { Image.WebImage(it.imageUrl, it.pixelWidth) }
}
