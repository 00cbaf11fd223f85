/*
 * Turns an (index, item) callback into an index-only one by reading the item from the list.
 */
package app.keyhole

class IndexedItemAction<T>(
        private val onItemClick: (Int, T) -> Any?,
        private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = onItemClick.invoke(index, items[index])
}
