/*
 * Runs a repository search and converts the SearchDto into a SearchResult. The result holds a
 * localized summary text chosen from the total hit count and the app settings, and one SearchHit
 * per returned hit, each with a type, title and navigation model built from catalog paths. Hidden
 * hits are dropped only after mapping.
 */
package globalsearch

import app.common.NavigationModel
import app.navigation.legacy.ProgramPageNavigationModelLegacy
import app.navigation.legacy.SeriesNavigationModelLegacy
import searchmodel.HitType
import searchmodel.SearchHit
import searchmodel.SearchResult
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.feature.search.network.model.SearchDto
import no.renrolor.tv.globalsearch.NrkProgramContentProvider

suspend fun NrkProgramContentProvider.psApiSearch(searchText: String): SearchResult {
    val searchState = this.searchState.value
    val repository = this.searchRepository.value
    val searchDto: SearchDto = repository.search(searchText)
    val requestText = searchDto.metaData.searchParams.query
    val totalHits = searchDto.metaData.totalHits
    val appInfo = searchState.appHelper
    val context = searchState.context
    // Branch order matters. Zero-hit cases come first, and within each group showsSearchReason
    // wins over isTv. For example, 0 hits on TV uses the no-hits TV string with only the query,
    // while 5 hits on TV passes the query and then the count.
    val resultText = when {
        totalHits == 0 && appInfo.showsSearchReason() -> context.getString(R.string.search_result_fallback_text_with_reason, Integer.valueOf(totalHits), requestText)
        totalHits == 0 && appInfo.isTv -> context.getString(R.string.search_result_fallback_no_hits_text_without_reason_androidTV, requestText)
        totalHits == 0 -> context.getString(R.string.search_result_fallback_text_without_reason, requestText)
        appInfo.showsSearchReason() -> context.getString(R.string.search_result_fallback_text_with_reason, Integer.valueOf(totalHits), requestText)
        appInfo.isTv -> context.getString(R.string.search_result_fallback_text_without_reason_androidTV, requestText, Integer.valueOf(totalHits))
        else -> context.getString(R.string.search_result_fallback_text_without_reason, requestText)
    }
    // Taken from the unfiltered DTO list, so a page where every hit is hidden still reports
    // noMoreHits as false.
    val noMoreHits = searchDto.hits.isEmpty()
    val searchHits = ArrayList<SearchHit>(searchDto.hits.size)
    for (hitDto in searchDto.hits) {
        val hitType = when (hitDto.type) {
            "serie" -> HitType.SERIES
            "program" -> HitType.STANDALONE_PROGRAM
            "episode" -> HitType.EPISODE
            else -> HitType.UNKNOWN
        }
        val hitId = hitDto.hit.id
        // Uses a non-blank searchHitDisplayTitle first, then title. Only when title is empty does
        // it fall back to seriesTitle and episodeNumberOrDate joined by a space.
        val titleText = hitDto.hit.searchHitDisplayTitle.takeUnless { it == null || it.isBlank() } ?: if (hitDto.hit.title.length == 0) "${hitDto.hit.seriesTitle} ${hitDto.hit.episodeNumberOrDate}" else hitDto.hit.title
        val descriptionText = hitDto.hit.description
        val hasRights = hitDto.hit.hasRights
        val hideInResults = hitDto.hit.hideInSearchResults ?: false
        val imageUrl = hitDto.hit.image.convertToImageList()
        val hitDtoId = hitDto.hit.id
        val hitDtoSeriesId = hitDto.hit.seriesId
        // An EPISODE links to its series and passes its own program path as the second argument,
        // and unknown types get a model with no link. A null id yields SimpleLinkDto.EMPTY instead
        // of a path ending in "null".
        val navigationModel = when (hitType) {
            HitType.EPISODE -> SeriesNavigationModelLegacy(if (hitDtoSeriesId == null) SimpleLinkDto.EMPTY else SimpleLinkDto("/tv/catalog/series/" + hitDtoSeriesId), if (hitDtoId == null) SimpleLinkDto.EMPTY else SimpleLinkDto("/tv/catalog/programs/" + hitDtoId), null)
            HitType.SERIES -> SeriesNavigationModelLegacy(if (hitDtoId == null) SimpleLinkDto.EMPTY else SimpleLinkDto("/tv/catalog/series/" + hitDtoId), null, null)
            HitType.STANDALONE_PROGRAM -> ProgramPageNavigationModelLegacy(if (hitDtoId == null) SimpleLinkDto.EMPTY else SimpleLinkDto("/tv/catalog/programs/" + hitDtoId), hitDtoId)
            else -> NavigationModel(NavigationType.UNKNOWN)
        }
        searchHits.add(SearchHit(hitId, hitType, titleText, descriptionText, hasRights, hideInResults, imageUrl, navigationModel))
    }
    val visibleSearchHits = searchHits.filter { !it.hideInResults }
    return SearchResult(
        resultText = resultText,
        hits = visibleSearchHits,
        noMoreHits = noMoreHits
    )
}
