/*
 * Binds one category to onSelect; invoking it passes that category on.
 */
package app.feature.search

import search.model.Category

class SelectItemAction(val onSelect: (Category) -> Unit,
                       val item: Category) : () -> Unit {

    override fun invoke() {
        onSelect(item)
    }
}
