/*
 * Builds the per-index content lambda for a LazyList of episode entries. Each call reads
 * items[index] and draws that entry according to its EpisodeListItem subtype. Episode rows, season
 * headers and both promotion kinds attach the requester stored at the same index in
 * focusRequesters, so list positions and focus targets line up. The outer function is not
 * composable itself; only the returned lambda runs in composition, which is why every remember
 * call sits inside it. User actions leave through onEnter as EpisodeAction values, while onFocus
 * and onSelect are handed to the episode focus handler.
 */
package app.episode2

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import components.ActionCard
import components.LabelText
import epg.SeasonId
import items.EpisodeListItem
import layout.positioned
import modifiers.onLongPress
import navigation.requesterAt
import app.ui.placement.LoadMoreSection
import state.EpisodeAction
import state.EpisodesUiState
import app.ui.text.UiText
import theme.LocalShapes
import theme.LocalSpacing
import theme.LocalTextStyles

/** Dispatches LazyList items to the correct composable by type. */
fun EpisodeItemContent(
    items: List<EpisodeListItem>,
    focusRequesters: List<FocusRequester>,
    episodeData: EpisodesUiState.Content,
    seasonId: SeasonId,
    onFocus: (SeasonId) -> Unit,
    onSelect: (Int) -> Unit,
    onEnter: (EpisodeAction) -> Unit,
    focusRequester: FocusRequester,
    showSeasonHeaders: Boolean,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    when (val item = items[index]) {
        is EpisodeListItem.Episode -> {
            // The requester comes from the list shared with the caller, so the same index
            // addresses this row both in layout and in focus.
            val itemFocusRequester = focusRequesters.requesterAt(index)
            val episode = item.episode
            // The entry keeps focus on itself when moving towards a directly following load-more entry.
            val downFocusRequester =
                if (episodeData.items.getOrNull(index + 1) is EpisodeListItem.LoadMore) itemFocusRequester
                else FocusRequester.Default
            // Keyed on every value the handler captures, so the same handler object is reused
            // across recompositions until one of those inputs changes.
            val focusChangeHandler = remember(seasonId, item, onFocus, onSelect, index) {
                EpisodeFocusChange(item, seasonId, onFocus, onSelect, index)
            }
            // Only the row's own requester is captured, so the focus properties object is rebuilt
            // only when a different requester sits at this index.
            val focusPropertiesHandler = remember(itemFocusRequester) {
                EpisodeFocusProperties(itemFocusRequester)
            }
            val longPressHandler = remember(onEnter, item) { EpisodeLongPress(onEnter, item) }
            // onFocusChanged is placed before focusGroup, so it reports focus for the whole group
            // including the card's children. focusProperties configures the focus target that
            // follows it, which is the group.
            val modifier = Modifier
                .height(130.dp)
                .fillMaxWidth()
                .onFocusChanged(focusChangeHandler)
                .focusProperties(focusPropertiesHandler)
                .focusGroup()
                .onLongPress(longPressHandler)
                .testTag("Episode title: " + item.episode.metadata.title)
            // Click and menu handlers share the same keys, so both are replaced together when
            // onEnter or the item changes.
            val clickHandler = remember(onEnter, item) { EpisodeClick(onEnter, item) }
            val menuHandler = remember(onEnter, item) { EpisodeMenuClick(onEnter, item) }
            EpisodeCard(
                itemFocusRequester,
                episode,
                clickHandler,
                focusRequester,
                downFocusRequester,
                menuHandler,
                index,
                modifier,
            )
            // The gap below each card lives inside the item, so the fixed 130 dp card height is
            // not reduced by spacing.
            Spacer(Modifier.height(LocalSpacing.current.verticalSpacing))
        }
        is EpisodeListItem.SeasonHeader -> {
            // The header takes up a requester slot so indices stay aligned, but focusable(false)
            // keeps the header from becoming a focus stop.
            Box(Modifier.focusRequester(focusRequesters.requesterAt(index)).focusable(false)) {
                if (showSeasonHeaders) {
                    // The first header sits closer to the top of the list. For example, index 0
                    // gets 12 dp of top padding, while a header at index 5 gets 22 dp.
                    val topPadding = if (index != 0) 22 else 12
                    Row(
                        Modifier.padding(
                            top = topPadding.dp,
                            bottom = LocalSpacing.current.verticalSpacing,
                        )
                    ) {
                        Text(
                            text = UiText.resolve(item.title),
                            modifier = Modifier,
                            style = LocalTextStyles.current.body,
                        )
                        Spacer(Modifier.width(LocalSpacing.current.horizontalSpacing))
                        val subtitle = item.subtitle
                        // The subtitle is shown only when the header has one and the screen is not
                        // on SeasonId.Default.
                        if (subtitle != null && seasonId != SeasonId.Default) {
                            val subtitleText = UiText.resolve(subtitle)
                            val subtitleStyle = LocalTextStyles.current.body
                            // Remember without keys keeps the first value for as long as this item
                            // stays in composition.
                            val subtitleCallback = remember { SubtitleCallback }
                            LabelText(subtitleText, Modifier, subtitleCallback, style = subtitleStyle)
                        }
                    }
                }
            }
        }
        is EpisodeListItem.LoadMore -> {
            // The load-more handler is keyed on onEnter and item, so a new LoadMore entry gets a
            // fresh handler.
            val loadMore = remember(onEnter, item) { LoadMoreClick(onEnter, item) }
            LoadMoreSection(loadMore)
        }
        is EpisodeListItem.Promotion -> {
            // The index's requester is added after the positioned modifier, so the whole promotion
            // column can be targeted by index.
            Column(positioned(2, index, Modifier).focusRequester(focusRequesters.requesterAt(index))) {
                val verticalSpacing = LocalSpacing.current.verticalSpacing
                val horizontalSpacing = LocalSpacing.current.horizontalSpacing
                // PaddingValues takes start, top, end and bottom in that order, so horizontal
                // spacing goes on the sides and vertical spacing on top and bottom.
                val padding = PaddingValues(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing)
                val shape = LocalShapes.current.card
                val focusCallback = remember { PromoCardCallback }
                val click = remember(onEnter) { PromoCardClick(onEnter) }
                ActionCard(
                    contentPadding = padding,
                    onFocusChanged = focusCallback,
                    shape = shape,
                    onClick = click,
                    content = PromoCardContent,
                )
                Spacer(Modifier.height(LocalSpacing.current.verticalSpacing))
            }
        }
        is EpisodeListItem.DetailedPromotion -> {
            Column(positioned(2, index, Modifier).focusRequester(focusRequesters.requesterAt(index))) {
                val cardModifier = Modifier.fillMaxWidth().wrapContentHeight()
                // Both axes read contentPadding, so the detailed card gets equal padding on all
                // four sides.
                val verticalPadding = LocalSpacing.current.contentPadding
                val horizontalPadding = LocalSpacing.current.contentPadding
                val padding = PaddingValues(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                val shape = LocalShapes.current.card
                val focusCallback = remember { DetailedPromoCardCallback }
                // Keyed only on onEnter, since this click handler captures nothing from the item.
                val click = remember(onEnter) { DetailedPromoCardClick(onEnter) }
                ActionCard(
                    modifier = cardModifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    contentPadding = padding,
                    onFocusChanged = focusCallback,
                    shape = shape,
                    onClick = click,
                ) {
                    // The item is passed through so the detailed content can read its fields; the
                    // plain promotion uses the fixed PromoCardContent instead.
                    DetailedPromoContent(item)
                }
                Spacer(Modifier.height(LocalSpacing.current.verticalSpacing))
            }
        }
        is EpisodeListItem.Placeholder -> {
            // While loading, the list shows a shimmer header and three rows at the 130 dp episode
            // height. Each row is made non-focusable so focus cannot land on placeholders.
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.verticalSpacing),
            ) {
                ShimmerHeader(null)
                repeat(3) {
                    ShimmerEpisodeRow(Modifier.height(130.dp).fillMaxWidth().focusable(false))
                }
            }
        }
    }
}
