/*
 * Binds an EpisodeItem to a TitledItem callback as a no-argument function.
 */
package app.feature.search

import search.model.EpisodeItem
import search.model.TitledItem

class ItemClickAction(
    val action: Function1<TitledItem, Unit>,
    val item: EpisodeItem,
) : Function0<Unit> {
    override fun invoke() {
        action(
            item,
        )
    }
}
