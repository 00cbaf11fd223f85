package program.mapping

import app.common.ImageSelector
import no.renrolor.tv.core.common.ImageDto

object ImageMapper {
    /**
     * A null list maps to an empty list, so callers never get null.
     */
    fun toImageSources(dtos: List<ImageDto>?): List<ImageSelector.Image2> {
        return dtos?.map { it ->
            ImageSelector.Image2(url = it.url, width = it.width)
        } ?: emptyList()
    }
}
