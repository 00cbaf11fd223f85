/*
 * Renders the episode at index in a vertical lazy list as a full-width, padded search column item,
 * and puts a divider between it and the next episode.
 */
package app.feature.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.compose3.SelrilixDivider
import app.theme.LocalNrkDimensions
import app.tracking.withImpressionTracking
import search.model.EpisodeItem
import search.model.TitledItem
import search.model.ContentItem

@Composable
fun LazyItemScope.SourceItemsContent(
    items: List<EpisodeItem>,
    onSelect: (TitledItem) -> Unit,
    scope: PaddingValues,
    onEdit: (ContentItem) -> Unit,
    index: Int
) {
  val item = items.get(index)
  // Clicks reach onSelect as a TitledItem through SelectSourceAction, and impressions reach onEdit
  // through a ClickableModifier; both are remembered, so recomposition keeps them until their keys
  // change.
  SearchColumnItem(
      item,
      remember(onSelect, item) { SelectSourceAction(onSelect, item) },
      Modifier
          .fillMaxWidth()
          .padding(scope)
          .padding(vertical = LocalNrkDimensions.current.nrkExtraSmall)
          .withImpressionTracking(onEdit, remember(item) { ClickableModifier(item) })
  )

  // Divider between consecutive items
  if (index < items.size - 1) {
    // With three items, indexes 0 and 1 get this spaced divider and index 2 gets none, so nothing
    // trails the last episode.
    Spacer(Modifier.height(LocalNrkDimensions.current.nrkExtraSmall))
    SelrilixDivider(null, DividerStyle.instance, 0.dp, 0.dp)
    Spacer(Modifier.height(LocalNrkDimensions.current.nrkExtraSmall))
  }
}
