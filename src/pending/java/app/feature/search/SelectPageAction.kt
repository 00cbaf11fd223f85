package app.feature.search

import search.model.EpisodeItem
import search.model.Trackable

/**
 * Binds one episode to a Trackable callback for impression tracking.
 */
class SelectPageAction(
    val onSelect: (Trackable) -> Unit,
    val item: EpisodeItem
) : () -> Unit {
    override fun invoke() {
        onSelect(item)
    }
}
