package app.livetv2

import app.collections3.ItemList
import app.common.ImageSelector
import collection.persistent.SmallVector
import plug.PageImage

/**
 * Copies each web image's url and width into an Image2, keeping the source order.
 */
fun PageImage.toChannelList(): ItemList<ImageSelector.Image2> {
  val builder = SmallVector.EMPTY.builder()
  for (originalImage in webImages) {
    builder.add(ImageSelector.Image2(originalImage.url, originalImage.width))
  }
  return builder.build()
}
