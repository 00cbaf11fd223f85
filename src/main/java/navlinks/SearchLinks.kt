package navlinks

import app.common.NavigationModel
import app.navigation.legacy.CatalogLinks
import app.navigation.legacy.PagesNavigation
import app.navigation.legacy.ProgramPageNavigationModelLegacy
import app.navigation.legacy.SeriesNavigationModelLegacy
import app.search.model.SearchContentKey
import no.renrolor.tv.core.common.SimpleLinkDto
import search.network.model.CategoryItemDto
import search.network.model.SearchResultDto
import search.network.model.SearchResultEpisode
import search.network.model.SearchResultItem

/**
 * The screen a search result opens. On the TV layout an episode opens its series page with the
 * program link attached; elsewhere it opens the program directly. A collection or category opens
 * its page.
 */
fun SearchResultDto.toLinkItem(tvLayout: Boolean): NavigationModel = when (this) {
    is SearchResultEpisode -> if (tvLayout) {
        SeriesNavigationModelLegacy(
            CatalogLinks.seriesLink(seriesId.id),
            CatalogLinks.createProgramLink(contentId.id),
            null,
        )
    } else {
        ProgramPageNavigationModelLegacy(CatalogLinks.createProgramLink(contentId.id), contentId.id)
    }
    is SearchResultItem.SearchResultSeries -> SeriesNavigationModelLegacy(CatalogLinks.seriesLink(contentId.id), null, null)
    is SearchResultItem.SearchResultProgram -> ProgramPageNavigationModelLegacy(CatalogLinks.createProgramLink(contentId.id), contentId.id)
    is SearchResultItem.SearchResultCollection -> PagesNavigation.PageNavigation(title, SimpleLinkDto("/tv/pages/${pageId.id}"))
    is CategoryItemDto -> PagesNavigation.PageNavigation(title, SimpleLinkDto("/tv/pages/$type"))
}

/**
 * The key a search result is remembered under in recent searches; null for collections and
 * categories, which are not remembered.
 */
fun SearchResultDto.toKey(): SearchContentKey? = when (this) {
    is SearchResultEpisode -> SearchContentKey.Episode(episode = contentId, series = seriesId)
    is SearchResultItem.SearchResultSeries -> SearchContentKey.Series(series = contentId)
    is SearchResultItem.SearchResultProgram -> SearchContentKey.Program(program = contentId)
    is SearchResultItem.SearchResultCollection -> null
    is CategoryItemDto -> null
}
