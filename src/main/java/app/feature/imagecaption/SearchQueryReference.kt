package app.feature.imagecaption

import app.search.SearchViewModelTv

/**
 * Forwards each query text change to the view model's search as a stable callback.
 */
class SearchQueryReference(
    private val receiver: SearchViewModelTv,
) : (String) -> Unit {
    override fun invoke(searchQuery: String) = receiver.search(searchQuery)
}
