/*
 * An image id with its web variants, which can be turned into an immutable list of ImageSelector
 * entries in the same order as webImages.
 */
package no.renrolor.tv.library.pages

import androidx.annotation.Keep

import app.common.ImageSelector

import kotlinx.collections.immutable.ImmutableList

import kotlinx.collections.immutable.persistentListOf

@Keep
data class Image(
    val id: String,
    val webImages: List<WebImage>
) {
    // Skips web images without an uri or a positive width.
    fun convertToImageList(): ImmutableList<ImageSelector.Image> {
        // A persistent list builder collects the entries mutably, and build() then freezes them
        // once into the returned list.
        return persistentListOf<ImageSelector.Image>().builder().apply {
            webImages.forEach { webImage ->
                val imageItem = if (webImage.uri.isNotEmpty() && webImage.width > 0) {
                    ImageSelector.Image(webImage.uri, webImage.width)
                } else {
                    null
                }

                imageItem?.let(::add)
            }
        }.build()
    }

}
