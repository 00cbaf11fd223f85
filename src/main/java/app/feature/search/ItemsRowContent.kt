/*
 * Fills a lazy row with one button per category of the section, handing each slot to
 * ItemRowContent with the same two callbacks.
 */
package app.feature.search

import androidx.compose.foundation.lazy.LazyListScope
import search.model.Category
import search.model.CategorySection

class ItemsRowContent(
  val source: CategorySection,
  val onSelect: (Category) -> Unit,
  val onEdit: (Category) -> Unit
) : (LazyListScope) -> Unit {

  override fun invoke(lazyRow: LazyListScope) {
    val categories = source.categories
    val size = categories.size

    // With a null key, items are identified by position, and contentType resolves to null for
    // every index through NoOpLambda.
    lazyRow.items(
      count = size,
      key = null,
      contentType = ItemKeyLambda(NoOpLambda.instance, categories)
    ) { index ->
      ItemRowContent(
        items = categories,
        onSelect = onSelect,
        onEdit = onEdit,
        index = index
      )
    }
  }
}
