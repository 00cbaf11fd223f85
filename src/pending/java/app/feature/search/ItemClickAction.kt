package app.feature.search

import model.Episodes
import search.model.TitledItem

/**
 * Binds one episode to a TitledItem handler as a no-argument callback.
 */
class ItemClickAction(
    val action: Function1<TitledItem, Unit>,
    val item: Episodes.EpisodeItem,
) : Function0<Unit> {
    override fun invoke() {
        action(
            item,
        )
    }
}
