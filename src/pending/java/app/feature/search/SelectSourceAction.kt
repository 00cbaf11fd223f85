package app.feature.search

import search.model.EpisodeItem
import search.model.Heading

/**
 * Binds one episode to the select callback, passing it as a Heading.
 */
class SelectSourceAction(
    val onSelect: (Heading) -> Unit,
    val item: EpisodeItem
) : () -> Unit {
    override fun invoke() {
        onSelect(item)
    }
}
