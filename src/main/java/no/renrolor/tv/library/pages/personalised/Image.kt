/*
 * Holds an image id with its web variants and turns those variants into an immutable list of
 * ImageSelector.Image values, each keeping its uri and width.
 */
package no.renrolor.tv.library.pages.personalised

import androidx.annotation.Keep
import kotlinx.collections.immutable.ImmutableList
import app.common.ImageSelector
import kotlinx.collections.immutable.persistentListOf

@Keep
data class Image(
    val id: String,
    val webImages: List<WebImage>
) {
    @Keep
    data class WebImage(
        val uri: String,
        val width: Int
    )

    // Skips images without a uri or a positive width
    fun convertToImageList(): ImmutableList<ImageSelector.Image> =
        webImages
            .mapNotNull {
                // Kept entries stay in their original order, and if every entry is rejected the
                // result is an empty list rather than null.
                if (it.uri.isNotEmpty() && it.width > 0) {
                    ImageSelector.Image(it.uri, it.width)
                } else {
                    null
                }
            }
            .toCollection(persistentListOf<ImageSelector.Image>().builder())
            .build()
}
