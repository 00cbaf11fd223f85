/*
 * Pairs an id with its WebImage variants and converts them into an immutable list of ImageSelector
 * images built from each uri and width.
 */
package no.renrolor.tv.service.repository.personalisedpages

import androidx.annotation.Keep
import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import no.renrolor.tv.library.pages.WebImage

@Keep
data class Image(
    val id: String,
    val webImages: List<WebImage>
) {
    // Keeps only images with a non-empty uri and a positive width
    fun convertToImageList(): ImmutableList<ImageSelector.Image> {
        // Input order is kept, and an empty or fully filtered list yields an empty result; for
        // example, widths 0 and 640 give one entry.
        return webImages.mapNotNull { image ->
            if (image.uri.isNotEmpty() && image.width > 0) {
                ImageSelector.Image(image.uri, image.width)
            } else {
                null
            }
        }.toImmutableList()
    }
}
