package app.feature.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.components.SelrilixDivider
import app.theme.LocalSelrilixDimensions
import app.tracking.withImpressionTracking
import search.model.EpisodeItem
import search.model.Heading
import search.model.Trackable

/**
 * Draws the episode at index with select and impression tracking, followed by a divider unless it
 * is the last item.
 */
@Composable
fun LazyItemScope.SourceItemsContent(
    items: List<EpisodeItem>,
    onSelect: (Heading) -> Unit,
    scope: PaddingValues,
    onEdit: (Trackable) -> Unit,
    index: Int
) {
  val item = items.get(index)
  ContentRowView(
      item,
      remember(onSelect, item) { SelectSourceAction(onSelect, item) },
      g_2.s(Modifier, 3)
          .fillMaxWidth()
          .padding(scope)
          .padding(vertical = LocalSelrilixDimensions.current.extraSmall)
          .withImpressionTracking(onEdit, remember(item) { ClickableModifier(item) })
  )

  // Divider between consecutive items
  if (index < items.size - 1) {
    // Equal gaps above and below keep the divider centred between entries.
    Spacer(Modifier.height(LocalSelrilixDimensions.current.extraSmall))
    SelrilixDivider(null, DividerStyle.instance, 0f, 0f)
    Spacer(Modifier.height(LocalSelrilixDimensions.current.extraSmall))
  }
}
