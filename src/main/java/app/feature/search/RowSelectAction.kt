/*
 * Binds a SeriesProgramsOrCollection row to a TitledItem callback as a no-argument function;
 * SearchPlugRowItems uses it as the click handler.
 */
package app.feature.search

import search.model.SeriesProgramsOrCollection
import search.model.TitledItem

class RowSelectAction(
    val action: Function1<TitledItem, Unit>,
    val row: SeriesProgramsOrCollection,
) : Function0<Unit> {
    override fun invoke() {
        action(
            row,
        )
    }
}
