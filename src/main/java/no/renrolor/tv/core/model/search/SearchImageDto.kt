/*
 * Holds the web images of a search result and turns them into ImageSelector images.
 */
package no.renrolor.tv.core.model.search

import androidx.annotation.Keep

import app.common.ImageSelector
import no.renrolor.tv.feature.search.network.model.SearchWebImageDto

@Keep
data class SearchImageDto(
        val webImages: List<SearchWebImageDto>
) {
    fun convertToImageList(): List<ImageSelector.Image> {
        // Entries with an empty URL or a width of 0 or less are dropped, so a width of 0 is
        // skipped.
        return webImages.filter { it.imageUrl.isNotEmpty() && it.pixelWidth > 0 }.map { webImage -> ImageSelector.Image(webImage.imageUrl, webImage.pixelWidth) }
    }
}
