package app.feature.search

import search.model.EpisodeItem
import search.model.ContentItem

/**
 * Binds one episode to a ContentItem callback for impression tracking.
 */
class SelectPageAction(
    val onSelect: (ContentItem) -> Unit,
    val item: EpisodeItem
) : () -> Unit {
    override fun invoke() {
        onSelect(item)
    }
}
