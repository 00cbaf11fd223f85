/*
 * Maps image DTOs to selector images by url and width; null input gives an empty list.
 */
package program.mapping

import app.common.ImageSelector
import no.renrolor.tv.core.common.ImageDto

object ImageMapper {
    fun toImageSources(dtos: List<ImageDto>?): List<ImageSelector.Image> {
        return dtos?.map { it ->
            ImageSelector.Image(imageUrl = it.url, pixelWidth = it.width)
        } ?: emptyList()
    }
}
