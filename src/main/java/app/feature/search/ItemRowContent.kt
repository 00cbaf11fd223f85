/*
 * Draws the category at index as a button in a lazy row; clicks pass it to onSelect and
 * impressions pass it to onEdit.
 */
package app.feature.search

import app.feature.category.CategoryButton
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import search.model.Category

@Composable
fun LazyItemScope.ItemRowContent(
    items: List<Category>,
    onSelect: (Category) -> Unit,
    onEdit: (Category) -> Unit,
    index: Int
) {
  val item = items.get(index)
  // Both actions are remembered per callback and item, so recomposition reuses them until either
  // one changes.
  CategoryButton(
      text = item.text,
      item.specialCase,
      onClick = remember(onSelect, item) { SelectItemAction(onSelect, item) },
      onImpression = remember(onEdit, item) { EditItemAction(onEdit, item) }
  )
}
