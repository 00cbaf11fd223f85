/*
 * Lays out a series screen as a column with a season navigation list above an episode list, both
 * driven by a loaded UI state. The expanded flag ties them together. It picks the episode list's
 * starting scroll offset, slides the list by an animated vertical offset and changes its top
 * padding. It also enables a back handler that sends focus upward. A shared scroller keeps the
 * episode list in step with season focus and selection, and a saveable index remembers which
 * episode to open at.
 */
package app.bottomsheet

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.overlay.OverlayState
import series.common.SeriesUiEvent
import app.series.common.SeriesUiState
import app.episode2.SeasonEpisodeList
import series.tv.SeriesDimensionsLocal
import app.series.tv.contentOffsetAnimationSpec
import app.ui.compose.dpToPx
import app.ui.modifier.onFocusEnter
import app.ui.scroll.rememberEpisodeListScroller
import org.koin.compose.koinInject

@Composable
fun SeriesContent(
    uiModel: SeriesUiState.Success,
    focusedIndex: Int,
    listState: l1.i_2,
    isExpanded: Boolean,
    focusRequesterUp: FocusRequester,
    seasonPickerFocusRequester: FocusRequester,
    episodeListFocusRequester: FocusRequester,
    onEvent: (SeriesUiEvent) -> Unit,
    modifier: Modifier
) {
    Column(modifier = modifier) {
        val dimensions =
            SeriesDimensionsLocal.current

        // Converted to pixels once, because both the collapsed scroll offset and the collapsed
        // slide offset are measured in pixels.
        val topOffsetPx =
            dpToPx(dimensions.seriesTopColumnVerticalPadding)

        // Initial scroll offset of the episode list, recomputed only when the panel expands or collapses
        val initialScrollOffset = remember(isExpanded) {
            // Expanded with focusedIndex 12, this gives -(12 - 12/5) = -(12 - 2) = -10; collapsed,
            // it uses the full top padding in pixels.
            if (!isExpanded) topOffsetPx else -(focusedIndex - focusedIndex / 5)
        }

        // Saved across configuration changes; the list's last visible item keeps it current, and
        // choosing a new season resets it to 0.
        val selectedEpisodeIndex = rememberSaveable {
            mutableIntStateOf(uiModel.selectedEpisodeIndex)
        }

        val episodeListState = rememberLazyListState(
            initialFirstVisibleItemIndex = selectedEpisodeIndex.intValue,
            initialFirstVisibleItemScrollOffset = initialScrollOffset
        )

        // Starts the season list at the selected season; with none selected, indexOfFirst returns
        // -1, which is clamped to 0.
        val selectedIndex =
            uiModel.seasons.indexOfFirst { it.isSelected }.coerceAtLeast(0)

        val seasonListState =
            rememberLazyListState(
                initialFirstVisibleItemIndex = selectedIndex
            )

        val episodeListScroller =
            rememberEpisodeListScroller(episodeListState)

        // Collapsed, the episode list is pushed down by the top padding in pixels; expanded, it
        // sits at 0, and the change animates instead of jumping.
        val contentOffset by animateIntOffsetAsState(
            targetValue = IntOffset(0, if (isExpanded) 0 else topOffsetPx),
            animationSpec = contentOffsetAnimationSpec(),
            label = "contentOffset"
        )

        val overlayState = koinInject<OverlayState>()

        val isOverlayShown by overlayState.isOverlayShown.collectAsStateWithLifecycle()

        LaunchedEffect(isExpanded) {
            if (!isExpanded) {
                // scrollToItem with only an index sets that item's scroll offset to 0, so on
                // collapse the first visible item lines up with the list's top edge.
                episodeListState.scrollToItem(episodeListState.firstVisibleItemIndex)
            }
        }

        // While expanded, back moves focus up unless an overlay is shown
        BackHandler(enabled = isExpanded && !isOverlayShown) {
            focusRequesterUp.requestFocus()
        }

        SeasonNavigationList(
            navigationLists =
                uiModel.navigationItems,
            currentFocusedPosition =
                listState,
            titleName =
                uiModel.title,
            listState =
                seasonListState,
            isExpanded =
                isExpanded,
            focusRequesterUp =
                focusRequesterUp,
            focusRequesterEpisodeList =
                episodeListFocusRequester,
            onSeasonFocused = {
                episodeListScroller.onSeasonFocused(it)
            },
            onSeasonSelected = { seasonId ->
                if (seasonId != uiModel.selectedSeasonId) {
                    // Reached only for a different season: the episode resets to the first, the
                    // list scrolls back and the caller is told, while reselecting the current
                    // season does nothing.
                    selectedEpisodeIndex.intValue = 0
                    episodeListScroller.scrollToStart(focusedIndex)
                    onEvent(SeriesUiEvent.SeasonSelected(seasonId))
                }
            },
            onEvent = {
                onEvent(it)
            },
            modifier = Modifier
                .padding(
                    start = dimensions.seriesHorizontalPadding,
                    top = dimensions.seriesTopColumnVerticalPadding
                )
                .width(190.dp)
                .focusRequester(seasonPickerFocusRequester)
        )

        // Expanded, the top gap comes from the list's own content padding because the slide offset
        // is 0; collapsed, the offset supplies the gap and the padding drops it.
        val contentPadding = if (isExpanded) {
            PaddingValues(
                start = 60.dp,
                top = dimensions.seriesTopColumnVerticalPadding,
                end = dimensions.seriesHorizontalPadding
            )
        } else {
            PaddingValues(
                start = 60.dp,
                end = dimensions.seriesHorizontalPadding
            )
        }

        // The offset is read inside a lambda during placement, so animation frames move the list
        // without recomposing it; focus entering the list lets the scroller restore its scroll.
        SeasonEpisodeList(
            uiModel,
            selectedEpisodeIndex.intValue,
            uiModel.selectedSeasonId,
            isExpanded,
            episodeListFocusRequester,
            focusRequesterUp,
            seasonPickerFocusRequester,
            episodeListState,
            onLastVisibleItemChanged = {
                selectedEpisodeIndex.intValue = it
            },
            onPosterClick = { episode ->
                onEvent(SeriesUiEvent.PosterClicked(episode, uiModel.selectedSeasonId))
            },
            onEvent = onEvent,
            contentPadding = contentPadding,
            modifier = Modifier
                .offset { contentOffset }
                .onFocusEnter { episodeListScroller.restoreScroll() }
        )
    }
}
