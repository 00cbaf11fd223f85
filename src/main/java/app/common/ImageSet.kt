/*
 * Wraps an immutable image list with value equality: two sets are equal when their lists are
 * equal, and the hash follows the list.
 */
package app.common

import kotlinx.collections.immutable.ImmutableList

import app.common.ImageSelector.Image

class ImageSet(val images: ImmutableList<Image>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageSet) return false

        if (images != other.images) return false

        return true
    }

    override fun hashCode(): Int {
        return images.hashCode()
    }

    override fun toString(): String {
        return "ImageSet(images=$images)"
    }
}
