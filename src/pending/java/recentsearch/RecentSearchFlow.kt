/*
 * Adapts a flow of recent search items into a flow of display models. Each emitted list is
 * resolved concurrently through the repository according to each item's type. Entries whose lookup
 * fails with an HTTP or IO error are dropped. Snowplow positions are renumbered when anything was
 * dropped, and the result is forwarded to the upstream collector.
 */
package recentsearch

import app.recentsearch.RecentSearchItem
import app.search.model.RecentSearchModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import java.io.IOException

class RecentSearchFlow<T>(
    private val upstream: FlowCollector<List<RecentSearchModel>>,
    private val repository: TitleSearchRepository,
    private val profileId: String,
    private val query: String,
) : FlowCollector<List<RecentSearchItem>> {
    override suspend fun emit(value: List<RecentSearchItem>) {
        val recentSearchModels =
            coroutineScope {
                // The repository receives each item's original position in the input list.
                value.mapIndexed { index, item ->
                    async {
                        try {
                            when (item.type) {
                                SearchType.PROGRAM -> repository.getRecentSearchProgram(
                                    item,
                                    profileId,
                                    query,
                                    index,
                                )

                                SearchType.EPISODE -> repository.getRecentSearchEpisode(
                                    item,
                                    profileId,
                                    query,
                                    index,
                                )

                                SearchType.SERIES -> repository.getRecentSearchSeries(
                                    item,
                                    profileId,
                                    query,
                                    index,
                                )
                            }
                        } catch (e: HttpException) {
                            // Entries whose lookup fails are left out of the result
                            null
                        } catch (e: IOException) {
                            null
                        }
                    }
                }
            }.awaitAll().filterNotNull()

        // Closes position gaps left by failures. For example, if three items arrive and the one at
        // index 1 fails, the two survivors get positions 0 and 1. A null snowplowEntity stays
        // null.
        val snowplowFixedRecentSearchModels =
            if (value.size != recentSearchModels.size) {
                recentSearchModels.mapIndexed { index, model ->
                    model.withSnowplowEntity(
                        model.snowplowEntity?.copy(position = index),
                    )
                }
            } else {
                // If nothing was dropped, the models are passed on untouched.
                recentSearchModels
            }

        return upstream.emit(snowplowFixedRecentSearchModels)
    }
}
