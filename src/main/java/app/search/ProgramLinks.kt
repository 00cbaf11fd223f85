/*
 * Maps a search result key to the legacy navigation model that opens it. Episodes become program
 * pages and programs become film links. Both point at /tv/catalog/programs/ followed by their own
 * id, which is also passed as programId. Series link to /tv/catalog/series/ followed by their id.
 */
package app.search

import app.navigation.legacy.FilmNavigation
import app.navigation.legacy.LinkNavigation
import app.navigation.legacy.ProgramPageNavigationModelLegacy
import app.navigation.legacy.SeriesNavigationModelLegacy
import app.search.model.SearchContentKey
import no.renrolor.tv.core.common.SimpleLinkDto

/**
 * This when is an expression with no else branch. Adding a subtype to SearchContentKey therefore
 * breaks compilation until the new subtype gets its own case here.
 */
fun toCatalogLink(key: SearchContentKey): LinkNavigation =
    when (key) {
        is SearchContentKey.Episode ->
            ProgramPageNavigationModelLegacy(
                halLink = SimpleLinkDto(href = "/tv/catalog/programs/${key.episode.id}"),
                programId = key.episode.id,
            )
        is SearchContentKey.Program ->
            FilmNavigation(
                programId = key.program.id,
                halLink = SimpleLinkDto(href = "/tv/catalog/programs/${key.program.id}"),
            )
        is SearchContentKey.Series ->
            SeriesNavigationModelLegacy(
                halLink = SimpleLinkDto(
                    href = "/tv/catalog/series/${key.series.id}",
                ),
                null,
                null,
            )
    }
