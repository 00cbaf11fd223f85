/*
 * Converts a page image's web images into an immutable list of selector images, keeping each url
 * and width in the source order.
 */
package app.livetv2

import kotlinx.collections.immutable.ImmutableList as ItemList
import app.common.ImageSelector
import kotlinx.collections.immutable.persistentListOf
import plug.PageImage

fun PageImage.toChannelList(): ItemList<ImageSelector.Image> {
  val builder = persistentListOf<ImageSelector.Image>().builder()
  for (originalImage in webImages) {
    builder.add(ImageSelector.Image(originalImage.url, originalImage.width))
  }
  return builder.build()
}
