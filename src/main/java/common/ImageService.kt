package common

import app.common.ImageSelector
import java.util.concurrent.ConcurrentHashMap

/**
 * The images of the headliners, kept by image id as their fetcher gives them: the full-size image
 * and the best one for a width (chosen as [ImageSelector] chooses).
 */
class ImageService(private val imageSelector: ImageSelector) {
    private val images = ConcurrentHashMap<String, List<ImageSelector.Image>>()

    fun putImages(imageId: String, sizes: List<ImageSelector.Image>) {
        images[imageId] = sizes
    }

    /** The widest image kept under [imageId], or null when none is. */
    fun findImage(imageId: String): Image? =
        images[imageId]?.maxByOrNull { it.pixelWidth }?.let { Image(it.imageUrl, it.pixelWidth) }

    /** The url of the image under [imageId] that suits [width] pixels, or null when none is kept. */
    fun getResizedImageUrl(imageId: String, width: Int): String? =
        images[imageId]?.let { imageSelector.selectImage(it, width) }

    data class Image(val url: String, val width: Int)
}
