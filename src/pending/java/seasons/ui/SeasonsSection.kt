/*
 * Shows a season picker dialog when visible: a title with a dismiss button, a faint divider, and a
 * horizontal list of season items that starts near the selected season. Dismissing from outside
 * the dialog and tapping the top-end button both send OnHideSeasonSelector, and all item
 * interaction goes through onEvent.
 */
package seasons.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.collections3.ImmutableList
import app.series2.SeasonNode
import app.theme.LocalNrkColors
import app.theme.LocalNrkShapes
import app.theme.LocalNrkTypography
import app.theme.Resources
import app.theme.dpToPx
import app.theme.stringResource
import series.common.SeriesUiEvent
import series.common.seasonItems

@Composable
fun SeasonsSection(
    isVisible: Boolean,
    seasons: ImmutableList<SeasonNode>,
    onEvent: (event: SeriesUiEvent) -> Unit,
) {
    // When isVisible is false nothing is composed, so the list state is created fresh each time
    // the dialog opens.
    if (isVisible) {
        Dialog(onDismissRequest = { onEvent(SeriesUiEvent.OnHideSeasonSelector) }) {
            Surface(
                modifier = Modifier.padding(vertical = 16.dp),
                shape = LocalNrkShapes.current.medium,
                color = LocalNrkColors.current.surface,
            ) {
                // itemOffset is 52 dp converted to pixels and is used only to set the starting
                // scroll offset.
                val itemOffset = dpToPx(52)
                // Start at the selected season, or at the first item when none is selected
                val selectedIndex =
                    seasons.indexOfFirst { it is SeasonNode.Season && it.isSelected }.coerceAtLeast(0)
                // For example, a selected season at index 3 with itemOffset 104 px starts at item
                // 3 with offset -208. If nothing is selected, indexOfFirst returns -1, which is
                // coerced to 0, and the offset stays 0.
                val listState =
                    rememberLazyListState(
                        initialFirstVisibleItemIndex = selectedIndex,
                        initialFirstVisibleItemScrollOffset = if (selectedIndex > 0) -(itemOffset * 2) else 0,
                    )
                Column {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = stringResource(Resources.String.series_season_selector_title),
                            modifier = Modifier.align(Alignment.Center),
                            style = LocalNrkTypography.current.title,
                        )
                        // Top-end alignment keeps the button clear of the centred title.
                        IconButton(
                            onClick = { onEvent(SeriesUiEvent.OnHideSeasonSelector) },
                            modifier = Modifier.align(Alignment.TopEnd),
                            content = EmptyStateContent,
                        )
                    }
                    // A hairline using the foreground colour at 10% alpha draws a faint separator.
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = Dp.Hairline,
                        color = LocalNrkColors.current.foreground.copy(alpha = 0.1f),
                    )
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        state = listState,
                    ) {
                        // The rows come from seasonItems, which receives the full node list and
                        // onEvent.
                        seasonItems(seasons = seasons, onEvent = onEvent)
                    }
                }
            }
        }
    }
}
