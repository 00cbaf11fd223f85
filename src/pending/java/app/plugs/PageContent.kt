/*
 * Composes a labeled row of plug tiles through showLabeledPlug. The item count and the tile
 * modifier and width factories are derived from the plug list. Each derived value is remembered
 * with its inputs as keys, so it is recomputed only when plugs or visiblePlugs change. The page
 * content reaches showLabeledPlug through PlugContentSlot, together with the plugs.
 */
package app.plugs

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.home.page.PromoPosition
import app.theme.LocalAppDimensions
import ui.model.PageSpacing
import ui.model.Image2

@Composable
internal fun PageContent(
    plugs: List<Image2>?,
    headline: String,
    headlineColor: Int,
    category: String,
    visiblePlugs: PageSpacing.VisiblePlugs,
    orientation: PromoPosition?,
    onExplanationClose: () -> Unit,
    modifier: Modifier,
    plugWidth: Dp = LocalAppDimensions.current.plugWidth,
    plugHeight: Dp = LocalAppDimensions.current.frontPage.plugHeight,
    verticalAlignment: Alignment.Vertical = Alignment.m,
    lazyListState: LazyListState = rememberLazyListState(),
    pageContent: @Composable () -> Unit,
) {
    // Without loaded plugs, reserve room for one more than the visible plugs
    val size = remember(plugs?.size, visiblePlugs) {
        // For example, a null list with 4 visible plugs gives 5, and a loaded list of 12 gives 12.
        // An empty list gives 0, not the fallback.
        plugs?.size ?: (visiblePlugs.visiblePlugs + 1)
    }

    // createTileModifier and createTileWidth are called on the nullable list without a null check,
    // so they also run before any plugs load. Note that onExplanationClose is passed as
    // onClickExplanation.
    showLabeledPlug(
        count = size,
        headline = headline,
        category = category,
        plugCount = visiblePlugs,
        orientation = orientation,
        onClickExplanation = onExplanationClose,
        modifier = modifier,
        plugWidth = plugWidth,
        plugHeight = plugHeight,
        verticalAlignment = verticalAlignment,
        headlineColor = headlineColor,
        createTileModifier = remember(plugs) { plugs.createTileModifier() },
        createTileWidth = remember(plugs) { plugs.createTileWidth() },
        lazyListState = lazyListState,
        content = PlugContentSlot(pageContent, plugs),
    )
}
