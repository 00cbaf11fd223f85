/*
 * Binds one category to onEdit; invoking it passes that category on.
 */
package app.feature.search

import search.model.Category

class EditItemAction(
    val onEdit: (Category) -> Unit,
    val item: Category
) : () -> Unit {
    override fun invoke() {
        onEdit(item)
    }
}
