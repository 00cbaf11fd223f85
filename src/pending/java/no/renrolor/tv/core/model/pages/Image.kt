package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep

import images.ImageSource

import lists.FixedList

import listimpl.CompactList

@Keep
data class Image(
    val id: String,

    val webImages: List<WebImage>
) {
    // Keeps only web images that have a uri and a positive width
    fun convertToImageList(): FixedList<ImageSource.Sized> {
        // Builds into a compact list, so the result stays fixed-size and read-only after build.
        return webImages.fold(CompactList.EMPTY.builder()) { list, element ->
            if (element.uri.isNotEmpty() && element.width > 0) {
                // An empty uri or zero or negative width is dropped, so the result may be empty.
                list.add(ImageSource.Sized(element.uri, element.width))
            }
            // The same builder is returned each step, so entries accumulate in input order.
            list
        }.build()
    }
}
