/*
 * Shows a category section as a full-width horizontal lazy row inside an outer list, padded by
 * scope, with 8dp between buttons.
 */
package app.feature.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import search.model.Category
import search.model.CategorySection

@Composable
fun LazyItemScope.SourceListItem(
    scope: PaddingValues,
    source: CategorySection,
    onSelect: (Category) -> Unit,
    onEdit: (Category) -> Unit
) {
  // The row content is remembered on the section and both callbacks, so LazyRow gets the same
  // content object until one of them changes.
  LazyRow(
      modifier = Modifier.fillMaxWidth(),
      contentPadding = scope,
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      content = remember(source, onSelect, onEdit) { ItemsRowContent(source, onSelect, onEdit) }
  )
}
