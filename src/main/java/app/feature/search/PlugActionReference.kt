package app.feature.search

import app.search.SearchViewModelPortable
import search.model.ContentItem

/**
 * Function1<ContentItem, Unit> that forwards the item to the view model.
 */
internal class PlugActionReference(
    private val receiver: SearchViewModelPortable,
) : Function1<ContentItem, Unit> {

    override fun invoke(item: ContentItem) {
        // Forwards the item to the view model's tracking call.
        receiver.trackSnowplowEvent(item)
    }
}
