/*
 * Lays out the film screen as one vertical list: a header item, a sticky tab row, then a
 * full-height horizontal pager whose pages hold the film's sections. The tab row and the pager
 * share one PagerState, so tapping a tab moves the pager and swiping the pager moves the selected
 * tab. One LazyListState is shared by the list, the header, the top bar and the nested scroll
 * connection. Through that connection the outer list scrolls the header away before the pager's
 * content scrolls.
 */
package app.film.ui2

import app.film.components.FilmHeader
import app.film.components.FilmTopBar
import app.film.tabs.FilmTabRow
import app.film.ui.UiState
import app.film.ui.UiEvent
import app.film.ui.RecommendationsState
import app.mycontent.favorites.FavoriteUiModel
import app.series2.SeasonNode as SectionNavigation
import app.ui.compose.accessibilityState
import app.ui.compose.accessibleStickyHeader
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

@Composable
fun FilmScreenContent(
    film: UiState.Success,
    favoriteState: FavoriteUiModel,
    recommendations: RecommendationsState,
    onAction: (UiEvent) -> Unit
) {
    val listState = rememberLazyListState()
    val sections = film.navigationItems
    // The page count is read lazily from sections, so an empty section list gives a pager with no
    // pages.
    val pagerState = rememberPagerState(initialPage = 0) { sections.size }
    val accessibilityState = accessibilityState()
    val scope = rememberCoroutineScope()
    // Remembered without keys. It captures listState, which is itself remembered, so the same
    // outer list keeps receiving deltas across recompositions.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            // Upward scrolls inside the pager are first consumed by the outer list
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // A positive y delta is left wholly to the pager's children, so they scroll before
                // the outer list does.
                if (available.y > 0f) {
                    return Offset.Zero
                }
                // dispatchRawDelta counts in the opposite sign to the nested scroll offset, hence
                // the two negations. For example, if available.y is -30 and the outer list can
                // move only 20 more, consumed is -20 and the remaining -10 goes on to the pager.
                val consumed = -listState.dispatchRawDelta(-available.y)
                return Offset(0f, consumed)
            }
        }
    }

    LazyColumn(
        modifier = Modifier.testTag("Film title: ${film.title}"),
        state = listState
    ) {
        item { FilmItemContent(film, favoriteState, listState, onAction) }
        // Pins the tab row once the header scrolls past. The helper takes the accessibility state
        // and hands in the modifier the row must apply.
        accessibleStickyHeader(accessibilityState) { modifier ->
            FilmModifierContent(modifier, sections, pagerState, scope)
        }
        // The last item is the pager, sized to the list viewport so its pages scroll inside it
        // through the nested scroll connection.
        item { FilmPagerContent(nestedScrollConnection, pagerState, film, recommendations, onAction) }
    }

    // Placed after the list so it draws over it. It gets the same listState plus the title, and
    // back and share callbacks mapped to UiEvents.
    FilmTopBar(
        listState,
        film.title,
        { onAction(UiEvent.BackClicked) },
        { onAction(UiEvent.ShareFilm) }
    )
}

/**
 * Header item. It turns the header's play, impression, favorite and share callbacks into UiEvents,
 * passing the play and impression payloads through.
 */
@Composable
fun FilmItemContent(
    film: UiState.Success,
    favoriteState: FavoriteUiModel,
    listState: LazyListState,
    onAction: (UiEvent) -> Unit
) {
    FilmHeader(
        Modifier.padding(bottom = 12.dp),
        film.moodImage,
        favoriteState,
        film.filmTop,
        listState,
        film.filmTop.primaryAction,
        { onAction(UiEvent.PlayClicked(it)) },
        { onAction(UiEvent.Impression(it)) },
        { onAction(UiEvent.FavoriteClicked) },
        { onAction(UiEvent.ShareFilm) }
    )
}

@Composable
fun FilmModifierContent(
    modifier: Modifier,
    sections: ImmutableList<SectionNavigation.Season>,
    pagerState: PagerState,
    scope: CoroutineScope
) {
    // The current page picks the selected tab. A tap launches scrollToPage in the screen's scope
    // because it is a suspend call; it jumps to the page without animating.
    FilmTabRow(
        modifier.selrilixBackground(0.dp) { light }.padding(vertical = 12.dp),
        sections,
        pagerState.currentPage,
        { page -> scope.launch { pagerState.scrollToPage(page) } }
    )
}

/**
 * Declared on LazyItemScope so that fillParentMaxSize can size the pager to the list viewport.
 */
@Composable
fun LazyItemScope.FilmPagerContent(
    nestedScrollConnection: NestedScrollConnection,
    pagerState: PagerState,
    film: UiState.Success,
    recommendations: RecommendationsState,
    onAction: (UiEvent) -> Unit
) {
    // Top alignment keeps shorter pages at the top of the full-height pager instead of centring
    // them.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillParentMaxSize().nestedScroll(nestedScrollConnection),
        verticalAlignment = Alignment.Top
    ) { page ->
        FilmHorizontalPagerContent(film, recommendations, onAction, page)
    }
}
