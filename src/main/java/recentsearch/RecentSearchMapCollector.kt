package recentsearch

import app.recentsearch.RecentSearchItem
import app.search.model.RecentSearchModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each emitted list of stored recent searches into search models for the profile's
 * [contentGroup] and [ageRestriction], in stored order; items that are no longer safe or gone are
 * dropped.
 */
class RecentSearchMapCollector(
    private val downstream: FlowCollector<List<RecentSearchModel>>,
    private val repository: RecentSearchRepository,
    private val contentGroup: String?,
    private val ageRestriction: String?,
) : FlowCollector<List<RecentSearchItem>> {
    override suspend fun emit(value: List<RecentSearchItem>) {
        val group = contentGroup.orEmpty()
        val age = ageRestriction.orEmpty()
        val models = value.mapIndexedNotNull { index, item ->
            when (item.kind) {
                RecentSearchItem.Kind.EPISODE -> repository.mapEpisodeResult(item, group, age, index)
                RecentSearchItem.Kind.PROGRAM -> repository.mapProgramResult(item, group, age, index)
                RecentSearchItem.Kind.SERIES -> repository.mapSeriesResult(item, group, age, index)
            }
        }
        downstream.emit(models)
    }
}
