/*
 * Builds the program guide screen from a day dropdown in the top bar and a channel pager whose tab
 * row and pages share one PagerState. Each page is a lazy list of one channel's guide entries, and
 * tapping an entry sends it to the compound or the plain callback depending on its type. Tab taps
 * launch a coroutine that animates the pager, and page changes report the newly shown channel
 * through onChannelScrolledTo. Each entry row shows the time, the title and a description line;
 * compound entries also get a chevron that rotates with their expanded flag.
 */
package epg.ui

import app.theme.LocalNrkDimensions
import app.compose3.StyledText
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import feature.login.profile.FargerikIcon
import no.renrolor.tv.R
import ui.icons.LocalNrkIcon as LocalAlternateIcons
import effects.OnValueChanged
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import theme.DefaultEasing
import app.theme.ColorSchemeLocal.LocalColors
import app.theme.TypographyStyles
import app.ui.compose.BackButton
import app.text.tabularNumbers

/**
 * Lists one channel's entries in a LazyColumn tagged with the channel id for tests. Each row gets
 * its own clickable modifier that captures both the entry and the channel.
 */
@Composable
internal fun renderProgramRow(
    channelItem: SimpleChannelEpgItemUiModel,
    onEpgItemClick: (SimpleChannelEpgItemUiModel, EpgItem) -> Unit,
    onCompoundEpgItemClick: (SimpleChannelEpgItemUiModel, EpgItem) -> Unit,
    modifier: Modifier
) {
    LazyColumn(modifier = modifier.testTag("epg:${channelItem.channelId}")) {
        items(channelItem.entries) { epgItem ->
            renderDayHeader(
                epgItem = epgItem,
                modifier = Modifier.clickable {
                    // Compound entries go to the compound callback and every other entry type goes
                    // to the plain one. Both callbacks receive the owning channel.
                    if (epgItem is EpgItem.Compound) {
                        onCompoundEpgItemClick(channelItem, epgItem)
                    } else {
                        onEpgItemClick(channelItem, epgItem)
                    }
                }
            )
        }
    }
}

@Composable
fun renderDayDropdown(
    dropdownItems: ImmutableList<DropdownMenuItem>,
    onBackClick: () -> Unit,
    onShowCalendar: () -> Unit,
    onDropdownItemClick: (DropdownMenuItem) -> Unit
) {
    // Inside the content, the menu's open flag is held with rememberSaveable, so it survives
    // configuration changes. The flag is passed to DropdownMenuContent so item clicks can close
    // the menu.
    BackButton(
        content = {
            val expanded = rememberSaveable { mutableStateOf(false) }
            Row(
                modifier = Modifier
                    .clickable { expanded.value = true }
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // If no item is selected, firstOrNull returns null and the label falls back to an
                // empty string.
                val selectedItem = dropdownItems.firstOrNull { it.isSelected }
                Text(
                    text = selectedItem?.label ?: "",
                    modifier = Modifier.testTag("epg-day-dropdown"),
                    style = TypographyStyles.cache.current.label2
                )
                Spacer(Modifier.width(LocalNrkDimensions.current.nrkSmall))
                // The chevron drawable switches on LocalAlternateIcons, and the icon is tinted by
                // a lambda that returns white.
                FargerikIcon(
                    painterResource(if (LocalAlternateIcons.current) R.drawable.ic_epg_chevron_alternate else R.drawable.ic_epg_chevron),
                    null,
                    { white }
                )
            }
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false }
            ) {
                // A click on the calendar row goes to onShowCalendar, while clicks on day rows go
                // to onDropdownItemClick.
                DropdownMenuContent(dropdownItems, expanded, onShowCalendar, onDropdownItemClick)
            }
        },
        onBackClick = onBackClick,
        contentDescription = TopBarComposables.TopBarActions
    )
}

@Composable
fun renderChannelList(
    channels: ImmutableList<SimpleChannelEpgItemUiModel>,
    onProgramItemClick: (SimpleChannelEpgItemUiModel, EpgItem) -> Unit,
    onCompoundItemClick: (SimpleChannelEpgItemUiModel, EpgItem) -> Unit,
    onChannelScrolledTo: (SimpleChannelEpgItemUiModel) -> Unit,
    modifier: Modifier
) {
    Column(modifier = modifier) {
        // The page count is read from channels.size through this lambda.
        val pagerState = rememberPagerState { channels.size }
        val coroutineScope = rememberCoroutineScope()
        // This is keyed on the current page and indexes channels with it, so after a swipe to page
        // 2 the callback receives channels[2].
        OnValueChanged(pagerState.currentPage, null) {
            onChannelScrolledTo(channels[pagerState.currentPage])
        }
        // The tab row shares pagerState with the pager, so the selected tab and the indicator
        // follow swipes. A tab click launches ScrollToTabCoroutine to animate the pager to that
        // tab's index.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            containerColor = LocalColors.current.medium,
            indicator = { tabPositions -> TabIndicatorPlacer(pagerState, tabPositions) },
            tabs = {
                channels.forEachIndexed { index, channel ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { coroutineScope.launch(block = ScrollToTabCoroutine(pagerState, index)) },
                        text = { Text(channel.channelTitle) }
                    )
                }
            }
        )
        // Each page renders the program row for the channel at the same index.
        HorizontalPager(state = pagerState) { page ->
            renderProgramRow(channels[page], onProgramItemClick, onCompoundItemClick, Modifier)
        }
    }
}

/**
 * Draws one guide entry row: the planned time in tabular digits, then the title and a description,
 * each clipped to one ellipsized line.
 */
@Composable
private fun renderDayHeader(epgItem: EpgItem, modifier: Modifier) {
    Row(modifier = modifier) {
        Text(
            text = epgItem.formattedPlannedTime,
            style = TypographyStyles.cache.current.headline.tabularNumbers()
        )
        Spacer(Modifier.width(LocalNrkDimensions.current.nrkMedium))
        Column {
            Text(
                text = epgItem.title,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyStyles.cache.current.headline
            )
            // Only Program entries carry a description; other entry types pass an empty string to
            // the second text.
            val descriptionText = if (epgItem is EpgItem.Program) epgItem.description else ""
            StyledText(
                text = descriptionText,
                color = { whiteMedium30 },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyStyles.cache.current.headline
            )
        }
        // The rotation animates over 500 ms between 0 and 180 degrees whenever isExpanded flips.
        // It is applied through graphicsLayer, which changes only how the icon is drawn.
        if (epgItem is EpgItem.Compound) {
            // Chevron turns upside down while the compound item is expanded
            val rotation = animateFloatAsState(
                targetValue = if (epgItem.isExpanded) 180f else 0f,
                animationSpec = tween(durationMillis = 500, easing = DefaultEasing),
                label = "CompoundIconRotation"
            )
            // The weighted spacer pushes the chevron to the end of the row, where it is aligned to
            // the top.
            Spacer(Modifier.weight(1f))
            Icon(
                painter = painterResource(if (LocalAlternateIcons.current) R.drawable.ic_epg_chevron_alternate else R.drawable.ic_epg_chevron),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Top)
                    .graphicsLayer { rotationZ = rotation.value }
            )
        }
    }
}
