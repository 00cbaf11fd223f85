package app.series.links

import no.renrolor.tv.core.common.ImageDto
import series.model.CategoryDto
import series.model.LogoImage
import series.model.TitlesDto

/**
 * A common read view over series titles, so screens can get images, logos and seasons without
 * knowing the concrete DTO.
 */
interface SeriesTitlesInfo {
    fun getImages() : List<ImageDto>
    fun getThumbnails() : List<ImageDto>
    fun getLogos() : List<ImageDto>
    fun getSeriesId() : String
    fun getTitles() : TitlesDto
    fun getSeasons() : List<LogoImage>
    fun getRatings() : CategoryDto
}
