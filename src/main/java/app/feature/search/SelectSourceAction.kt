package app.feature.search

import search.model.EpisodeItem
import search.model.TitledItem

/**
 * Binds one episode to the select callback, passing it as a TitledItem.
 */
class SelectSourceAction(
    val onSelect: (TitledItem) -> Unit,
    val item: EpisodeItem
) : () -> Unit {
    override fun invoke() {
        onSelect(item)
    }
}
