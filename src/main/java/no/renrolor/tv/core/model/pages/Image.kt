/*
 * Describes an image as an id plus its web versions, and turns those versions into the immutable
 * list of uri and width pairs that ImageSelector takes.
 */
package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

import app.common.ImageSelector

import kotlinx.collections.immutable.ImmutableList

import kotlinx.collections.immutable.persistentListOf

@Keep
data class Image(
    val id: String,

    val webImages: List<WebImage>
) {
    // Keeps only web images that have a uri and a positive width
    fun convertToImageList(): ImmutableList<ImageSelector.Image> {
        // Each kept entry goes into one persistent list builder, which is frozen at the end. For
        // example, widths 0 and 320 with non-empty uris leave one entry, for width 320.
        return webImages.fold(persistentListOf<ImageSelector.Image>().builder()) { list, element ->
            if (element.uri.isNotEmpty() && element.width > 0) {
                list.add(ImageSelector.Image(element.uri, element.width))
            }
            list
        }.build()
    }
}
