/*
 * Orders images by ascending pixel width, as ImageSelector sorts them before choosing.
 */
package app.common

import app.common.ImageSelector.Image

/** Compares [Image.pixelWidth]s. */
class PixelWidthComparator : Comparator<Image> {
    override fun compare(o1: Image, o2: Image): Int =
            compareValues(o1.pixelWidth, o2.pixelWidth)
}
