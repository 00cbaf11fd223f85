/*
 * Renders one EPG pager page: channel indicators, a program tile, and a badge for the item
 * currently airing. The page's offset from the current page drives the transition modifier, and
 * each later page gets a lower z-index. Whether this page is the current one, or the device is a
 * tablet, decides the tile's shadow and background. The same test decides what a click does: open
 * the program through onPageClick, or animate the pager to this page in the given coroutine scope.
 */
package app.ui.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.R
import epg.Timeline
import app.epg.ui.ChildEpgState
import app.theme.SelrilixComposeColors
import app.theme.LocalDeviceType
import app.theme.DeviceType
import app.theme.LocalAppShapes
import app.theme.LocalAppDimensions
import app.theme.LocalTypographyStyles
import app.common.NavigationModel
import app.ui.modifiers.lightShadow
import app.ui.modifiers.cardShadow
import app.ui.modifiers.selrilixBackground
import app.ui.modifiers.selrilixBackgroundAnimated
import app.ui.pager.pagerTransition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Offset example: with currentPage 3 and fraction 0.25, page 2 gets 1.25 and page 4 gets -0.75.
 */
@Composable
private fun PagerScope.PagerContent(
  page: Int,
  pagerState: PagerState,
  pageState: ChildEpgState.Success2,
  onPageClick: (NavigationModel) -> Unit,
  scope: CoroutineScope,
) {
  // Offset of this page relative to the currently shown page
  val pageOffset = remember(pagerState, page) {
    { (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction }
  }

  // Later pages are drawn below earlier ones
  Box(
    modifier = Modifier
      .pagerTransition(pageOffset)
      .zIndex(-page.toFloat()),
  ) {
    // Items are indexed by pager page, so the pager's page count must not exceed items.size.
    val item = pageState.items[page]
    // Selection follows currentPage alone; the offset fraction is ignored here.
    val isSelected = pagerState.currentPage == page
    val shape = LocalAppShapes.current.large
    val isTablet = LocalDeviceType.current == DeviceType.TABLET
    val lastIndex = pageState.items.lastIndex

    // Passes the last index rather than the item count, so five items give count 4.
    ChannelIndicators(
      page = page,
      count = lastIndex,
    )

    // Always opens the item. ProgramTile receives this callback, while the outer clickable applies
    // the selected-or-tablet rule.
    val callback = remember(onPageClick, item) {
      { onPageClick(item.navigationModel) }
    }

    // Selected tiles, and every tile on a tablet, get the dark brush; other tiles are transparent.
    // Keying on both flags yields a new lambda whenever selection or device type changes.
    val background: SelrilixComposeColors.() -> Brush = remember(isSelected, isTablet) {
      { if (isSelected || isTablet) SolidColor(dark) else SolidColor(Color.Transparent) }
    }

    // A selected tile (or any tile on tablets) opens the program, otherwise the pager scrolls to it
    val onClick: () -> Unit = remember(isSelected, isTablet, onPageClick, item, scope, pagerState, page) {
      {
        // Example on a phone with page 2 shown: tapping page 2 opens its program, and tapping page
        // 3 scrolls the pager to page 3.
        if (isSelected || isTablet) {
          onPageClick(item.navigationModel)
        } else {
          // The scroll suspends, so it is launched in the caller's scope rather than run inside
          // the click handler.
          scope.launch { scrollToPageSuspend(pagerState, page) }
        }
      }
    }

    // Shadow strength follows the same selected-or-tablet rule. The shadow comes before clip so it
    // is not cut off, and clip comes before the background so the background fills the rounded
    // shape.
    ProgramTile(
      item,
      callback,
      modifier = Modifier
        .fillMaxWidth(1f)
        .then(
          if (isSelected || isTablet) Modifier.cardShadow(shape) else Modifier.lightShadow(shape),
        )
        .clip(shape)
        .selrilixBackgroundAnimated(RectangleShape, background)
        .clickable(onClick = onClick),
    )

    // Only the Present item gets the streams-at-now badge, shifted 8 dp up and toward the start so
    // it sits past the Box's top-start corner.
    if (item.timeline == Timeline.Present) {
      val streamsAtNow = stringResource(R.string.streams_at_now)
      val dimensions = LocalAppDimensions.current
      // Drawn after the tile in the same Box, so it appears above it. Padding is applied after the
      // background, so the badge color extends under the padded text.
      Text(
        streamsAtNow,
        modifier = Modifier
          .offset(x = (-8).dp, y = (-8).dp)
          .selrilixBackground(CircleShape, NavigationTopBar_backgroundColor())
          .padding(horizontal = dimensions.badgePaddingHorizontal, vertical = dimensions.badgePaddingVertical),
        style = LocalTypographyStyles.current.title3,
      )
    }
  }
}
