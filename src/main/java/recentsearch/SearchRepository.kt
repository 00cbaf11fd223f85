/*
 * Runs the search call on the IO dispatcher and passes only the query, so the page size keeps its
 * null default.
 */
package recentsearch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.renrolor.tv.feature.search.network.model.SearchDto

class SearchRepository(private val searchApi: SearchApi) {
    suspend fun search(query: String): SearchDto {
        return withContext(Dispatchers.IO) {
            searchApi.search(query)
        }
    }
}
