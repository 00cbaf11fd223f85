package app.ui.compose

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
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
import ui.model.PageSpacing
import ui.model.PageSpacing.FractionSpacing
import ui.model.PageSpacing.VisiblePlugs
import ui.model.PageSpacing.VisiblePlugs.EndPadding.FractionEndPadding
import ui.model.PageSpacing.VisiblePlugs.EndPadding.PageMargin

/**
 * Sizes every item to the same width from the window width, not from the row's own measured width.
 */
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
    val screenWidth = pxToDp(LocalWindowInfo.current.containerSize.width)
    // Example for VisiblePlugs with FractionEndPadding: a 400.dp screen, 16.dp start padding,
    // spacing 8.dp, count 3 and fraction 0.5 gives (400 - 16 - 16) / 3.5 ≈ 105.1.dp. That leaves
    // half an item showing at the end.
    val itemWidth = when (distribution) {
        is VisiblePlugs -> {
            val startPadding = paddingValues.calculateStartPadding(LayoutDirection.Ltr)
            // A count of 1 adds no spacing. The count is never checked, so a count of 0 with
            // PageMargin divides by zero.
            val totalSpacing = spacing * (distribution.count - 1)
            when (val endPadding = distribution.endPadding) {
                is FractionEndPadding ->
                    (screenWidth - startPadding - totalSpacing) / (distribution.count + endPadding.fraction)
                is PageMargin ->
                    (screenWidth - (paddingValues.calculateEndPadding(LayoutDirection.Ltr) + startPadding) - totalSpacing) /
                        distribution.count
            }
        }
        is FractionSpacing -> screenWidth * distribution.fraction
    }
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        state = state,
        contentPadding = paddingValues,
        horizontalArrangement = Arrangement.spacedBy(spacing, horizontalAlignment),
        flingBehavior = flingBehavior,
    ) {
        distributedItems(itemCount, itemKeys, itemIdentifierForLogging, itemWidth, isTv, rowIndex, itemContent)
    }
}

/**
 * Unlike DistributedRow, this measures the width it is given rather than the window width.
 */
@Composable
fun DistributedItemWidth(
    distribution: VisiblePlugs,
    paddingValues: PaddingValues,
    spacing: Dp,
    modifier: Modifier,
    content: @Composable (itemWidth: Dp) -> Unit,
) {
    BoxWithConstraints(modifier = modifier) {
        // Keyed on the constraints scope, so the width is recomputed whenever the constraints
        // change.
        val itemWidth = remember(this, paddingValues, spacing, distribution) {
            // Falls back to the minimum width when the width is unbounded.
            val availableWidth = if (constraints.hasBoundedWidth) maxWidth else minWidth
            val startPadding = paddingValues.calculateStartPadding(LayoutDirection.Ltr)
            when (val endPadding = distribution.endPadding) {
                is FractionEndPadding ->
                    (availableWidth - startPadding - spacing * distribution.count) /
                        (distribution.count + endPadding.fraction)
                is PageMargin ->
                    (availableWidth - (paddingValues.calculateEndPadding(LayoutDirection.Ltr) + startPadding) -
                        spacing * (distribution.count - 1)) / distribution.count
            }
        }
        content(itemWidth)
    }
}
