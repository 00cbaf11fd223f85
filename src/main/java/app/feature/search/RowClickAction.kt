/*
 * Binds a SeriesProgramsOrCollection row to a ContentItem callback as a no-argument function;
 * SearchPlugRowItems uses it as the impression handler.
 */
package app.feature.search

import search.model.ContentItem
import search.model.SeriesProgramsOrCollection

class RowClickAction(
    val action: Function1<ContentItem, Unit>,
    val row: SeriesProgramsOrCollection,
) : Function0<Unit> {
    override fun invoke() {
        action(
            row,
        )
    }
}
