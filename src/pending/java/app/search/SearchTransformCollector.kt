package app.search

import app.profile.data.ActiveProfile
import kotlinx.coroutines.flow.FlowCollector
import search.model.SearchUiModel

internal class SearchTransformCollector(
    private val downstream: FlowCollector<SearchUiModel.SearchSection>,
    private val viewModel: SearchViewModelAndroidTv,
) : FlowCollector<ActiveProfile?> {
    /**
     * A null profile is passed through to loadRecentSearches unchanged; both emissions happen for
     * every value, in order.
     */
    override suspend fun emit(value: ActiveProfile?) {
        // Show the loading section first, then replace it with the recent searches for this profile.
        downstream.emit(viewModel.loadingState())
        downstream.emit(viewModel.loadRecentSearches(value))
    }
}
