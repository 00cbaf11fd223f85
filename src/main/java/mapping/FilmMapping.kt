package mapping

import app.common.ImageSelector
import app.film.Film
import app.series.model.Contributor
import epg.ProgramId
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import no.renrolor.tv.library.series.data.network.model.program.ProgramPageDto

/**
 * Maps the catalog response of a film to its screen model. The response carries only the program
 * images, so the square and backdrop lists stay empty and readers fall back to [Film.filmImage].
 */
fun ProgramPageDto.toItem(filmId: String): Film = Film(
    id = ProgramId(filmId),
    title = programInformation.titles.title,
    subtitle = programInformation.titles.subtitle,
    category = moreInformation.category.displayValue,
    squareImages = persistentListOf(),
    backdropImages = persistentListOf(),
    filmImage = programInformation.image.map { ImageSelector.Image(it.url, it.width) }.toPersistentList(),
    logoImage = null,
    shareLink = links.share!!,
    favoriteLink = links.favourite!!,
    trailer = links.trailer,
    recommendation = links.recommendations,
    moreInformation = moreInformation,
    contributors = contributors.map { Contributor(it.role, it.name) },
    availabilityLabel = programInformation.availability.label,
    displayValueShort = moreInformation.duration.displayValue,
)
