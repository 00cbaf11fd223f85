package app.feature.search

import app.search.SearchViewModelPortable

/**
 * Function0<Unit> that clears the search query and the UI model.
 */
internal class PlugClearReference(
    private val receiver: SearchViewModelPortable,
) : Function0<Unit> {

    override fun invoke() {
        // Query is reset before the model is nulled.
        receiver.cancelSearch()
    }
}
