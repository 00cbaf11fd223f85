/*
 * Collects the profile flow, sending a loading section and then that profile's recent searches for
 * each emitted profile, and suspends until the flow completes.
 */
package app.search

import app.profile.data.ActiveProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import search.model.SearchUiModel

internal suspend fun SearchViewModelAndroidTv.transformProfiles(
    profiles: Flow<ActiveProfile?>,
    downstream: FlowCollector<SearchUiModel.SearchSection>,
) {
    val collector = SearchTransformCollector(downstream, this)
    profiles.collect(collector)
}
