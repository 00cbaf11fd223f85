/*
 * Lays out one grid row of episodes in a lazy list: each episode is a SearchPlug of equal weight,
 * short rows are filled with empty cells up to count, and a gap follows every row except the last.
 */
package app.feature.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.LocalNrkDimensions
import search.model.EpisodeItem
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.WeightedRowItems(
    items: List<Collection<EpisodeItem>>,
    scope: PaddingValues,
    count: Int,
    onSelect: (EpisodeItem) -> Unit,
    index: Int
) {
  val row = items.get(index)
  Row(
      modifier = Modifier.padding(scope).fillMaxWidth(),
      horizontalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.gridSpacing)
  ) {
    for (item in row) {
      // Clicks pass this episode to onSelect through a lambda remembered per callback and episode.
      SearchPlug(
          item.title,
          item.images,
          Modifier.weight(1f),
          item.description,
          false,
          remember(onSelect, item) { { onSelect(item) } }
      )
    }
    // Empty cells keep a short row aligned with full rows
    val emptyCount = count - row.size
    // With count 3 and a row of 2, one empty cell is added, so each plug keeps a third of the
    // width; if a row holds more than count, emptyCount is negative and the range adds no cells.
    for (i in 0 until emptyCount) {
      Box(
          modifier = Modifier.aspectRatio(1.7777778f).weight(1f)
      ) {
      }
    }
  }

  // The gap goes only between rows, so with 4 rows only indexes 0 to 2 get it.
  if (index < items.size - 1) {
    Spacer(Modifier.size(LocalNrkDimensions.current.nrkSmall))
  }
}
