/*
 * Binds one TitledItem to a callback as a no-argument function.
 */
package app.feature.search

import search.model.TitledItem

class ExpandAction(
    val action: Function1<TitledItem, Unit>,
    val item: TitledItem,
) : Function0<Unit> {
    override fun invoke() {
        action(
            item,
        )
    }
}
