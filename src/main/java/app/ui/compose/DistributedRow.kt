/*
 * Lays out horizontal rows whose item width comes from a PageSpacing rule rather than from the
 * items. DistributedRow works the width out from the window width, then fills a LazyRow through
 * distributedItems. DistributedItemWidth applies the VisiblePlugs rule to the space its parent
 * offers and passes the width on to its content. Padding is always read as left-to-right, so in a
 * right-to-left layout start and end mean left and right.
 */
package app.ui.compose

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.pxToDp
import modifiers.conditional
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import ui.model.PageSpacing
import ui.model.PageSpacing.Fraction
import ui.model.PageSpacing.VisiblePlugs
import ui.model.PageSpacing.VisiblePlugs.EndPadding
import ui.model.PageSpacing.VisiblePlugs.EndPadding.PageMargin

@Composable
fun DistributedRow(
    itemCount: Int,
    itemContent: @Composable (index: Int, width: Dp) -> Unit,
    itemKeys: (Int) -> Any,
    itemIdentifierForLogging: (Int) -> String,
    distribution: PageSpacing,
    paddingValues: PaddingValues,
    spacing: Dp,
    rowIndex: Int,
    modifier: Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    state: LazyListState = rememberLazyListState(),
) {
    val isTv = LocalDeviceType.current == DeviceType.TV
    // The width of the whole window container, not the row's own constraints, so any parent insets
    // are not taken off.
    val screenWidth = pxToDp(LocalWindowInfo.current.containerSize.width)
    // Worked example with screen 400dp, start padding 16dp, spacing 8dp and three visible plugs:
    // Fraction end padding 0.5 gives (400−16−16)/3.5 ≈ 105.1dp, and PageMargin with a 16dp end
    // gives (400−32−16)/3 ≈ 117.3dp.
    val itemWidth = when (distribution) {
        is VisiblePlugs -> {
            val startPadding = paddingValues.calculateStartPadding(LayoutDirection.Ltr)
            // There are n−1 gaps between n fully visible items.
            val totalSpacing = spacing * (distribution.visiblePlugs - 1)
            // Fraction leaves room for a partial item that is percentage of an item wide;
            // PageMargin fits the items exactly between both paddings.
            when (val endPadding = distribution.endPadding) {
                is EndPadding.Fraction ->
                    (screenWidth - startPadding - totalSpacing) / (distribution.visiblePlugs + endPadding.percentage)
                is PageMargin ->
                    (screenWidth - (paddingValues.calculateEndPadding(LayoutDirection.Ltr) + startPadding) - totalSpacing) /
                        distribution.visiblePlugs
            }
        }
        is Fraction -> screenWidth * distribution.percentage
    }
    // contentPadding and spacedBy must match the padding and spacing used above, or the computed
    // items will not fill the row as planned.
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        state = state,
        contentPadding = paddingValues,
        horizontalArrangement = Arrangement.spacedBy(spacing, horizontalAlignment),
        flingBehavior = flingBehavior,
    ) {
        // On TV the row index is passed so that each item gets a (row, column) focus key.
        distributedItems(itemCount, itemKeys, itemIdentifierForLogging, itemWidth, isTv, rowIndex, itemContent)
    }
}

/**
 * Lays out [itemCount] items of [itemWidth] each, keyed by [itemKeys]. On TV each item is keyed for
 * focus restoring by ([rowIndex], index).
 */
@Suppress("UNUSED_PARAMETER")
internal fun LazyListScope.distributedItems(
    itemCount: Int,
    itemKeys: (Int) -> Any,
    itemIdentifierForLogging: (Int) -> String,
    itemWidth: Dp,
    isTv: Boolean,
    rowIndex: Int,
    itemContent: @Composable (index: Int, width: Dp) -> Unit,
) {
    // LazyRow requires keys to be unique within the list; a duplicate key from itemKeys throws at
    // runtime.
    items(count = itemCount, key = itemKeys) { index ->
        Box(
            Modifier
                .width(itemWidth)
                .conditional(isTv) { Modifier.focusContentIndex(rowIndex to index) }
        ) {
            itemContent(index, itemWidth)
        }
    }
}

@Composable
fun DistributedItemWidth(
    distribution: VisiblePlugs,
    paddingValues: PaddingValues,
    spacing: Dp,
    modifier: Modifier,
    content: @Composable (itemWidth: Dp) -> Unit,
) {
    BoxWithConstraints(modifier = modifier) {
        // The remembered value is keyed on the constraints scope, so a change in the offered width
        // recomputes the item width.
        val itemWidth = remember(this, paddingValues, spacing, distribution) {
            // Falls back to the minimum width when the width is unbounded.
            val availableWidth = if (constraints.hasBoundedWidth) maxWidth else minWidth
            val startPadding = paddingValues.calculateStartPadding(LayoutDirection.Ltr)
            // Unlike DistributedRow, the Fraction branch here takes off one gap per visible item,
            // which includes the gap before the partial item. With 400dp, 16dp start, 8dp spacing,
            // 3 plugs and 0.5 this gives (400−16−24)/3.5 ≈ 102.9dp.
            when (val endPadding = distribution.endPadding) {
                is EndPadding.Fraction ->
                    (availableWidth - startPadding - spacing * distribution.visiblePlugs) /
                        (distribution.visiblePlugs + endPadding.percentage)
                is PageMargin ->
                    (availableWidth - (paddingValues.calculateEndPadding(LayoutDirection.Ltr) + startPadding) -
                        spacing * (distribution.visiblePlugs - 1)) / distribution.visiblePlugs
            }
        }
        // The content gets the width and is expected to size its items with it.
        content(itemWidth)
    }
}
