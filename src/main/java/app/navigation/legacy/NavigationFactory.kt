/*
 * Chooses a legacy navigation model from a series link and a program link, each compared against
 * SimpleLinkDto.EMPTY.
 */
package app.navigation.legacy

import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.toSlug

object NavigationFactory {
    /**
     * A program link wins: on its own it opens a FilmNavigation, and with a series link as well it
     * opens a program page, both keyed by the program link's slug; a series link alone opens the
     * series page, and two empty links give an UNKNOWN LinkNavigation.
     */
    fun create(seriesLink: SimpleLinkDto, programLink: SimpleLinkDto): LinkNavigation {
        return when {
            !programLink.equals(SimpleLinkDto.EMPTY) -> {
                if (seriesLink.equals(SimpleLinkDto.EMPTY)) {
                    val legacyProgramId = programLink.toSlug()
                    FilmNavigation(
                        programId = legacyProgramId,
                        halLink = programLink
                    )
                } else ProgramPageNavigationModelLegacy(
                    halLink = programLink,
                    programId = programLink.toSlug()
                )
            }

            // Reached only with an EMPTY program link, which is still passed on as highlightedEpisodeLink.
            !seriesLink.equals(SimpleLinkDto.EMPTY) -> {
                SeriesNavigationModelLegacy(
                    halLink = seriesLink,
                    highlightedEpisodeLink = programLink,
                    seasonLink = null
                )
            }

            else -> LinkNavigation(halLink = SimpleLinkDto.EMPTY, navigationType = NavigationType.UNKNOWN)
        }
    }
}
