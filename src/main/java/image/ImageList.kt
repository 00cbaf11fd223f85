package image

import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import plug.PageImage

/** The web images of a page image, in source order, as image selector entries. */
fun PageImage.toImageList(): ImmutableList<ImageSelector.Image> =
    webImages.map { ImageSelector.Image(it.url, it.width) }.toImmutableList()
