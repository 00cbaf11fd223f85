/*
 * Read-only series properties: id, titles, ratings and image lists; images, thumbnails and seasons
 * may be null, logos may not.
 */
package app.series.links

import no.renrolor.tv.core.common.ImageDto
import series.model.CategoryDto
import series.model.LogoImage
import series.model.TitlesDto

interface SeriesTitlesInfo {
    val images: List<ImageDto>?
    val thumbnails: List<ImageDto>?
    val logos: List<ImageDto>
    val seriesId: String
    val titles: TitlesDto
    val seasons: List<LogoImage>?
    val ratings: CategoryDto
}
