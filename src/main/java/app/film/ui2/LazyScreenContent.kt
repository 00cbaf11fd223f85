/*
 * Fills the film screen's lazy list, in order, with a film item, a sticky header added through
 * accessibleStickyHeader with enabledState, and a pager item. The header and the pager item
 * receive the same actionHandler pager state. The film item and the pager item both send their
 * UiEvents to screenContent, so the three entries share state only through the constructor values.
 */
package app.film.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.film.ui.RecommendationsState
import app.film.ui.UiState
import app.mycontent.favorites.FavoriteUiModel
import androidx.compose.foundation.pager.PagerState as FullScreenHandler
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection as FilmNestedScrollConnection
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import app.film.ui.UiEvent
import app.series2.SeasonNode.Season as UiAction
import app.ui.compose.accessibleStickyHeader

/**
 * Content of the screen's LazyColumn: a leading item, a section that
 * depends on the enabled state, and a trailing pager item.
 */
internal class LazyScreenContent(
    private val listState: LazyListState,
    private val screenSource: UiState.Success,
    private val trackerHolder: FavoriteUiModel,
    private val screenContent: (UiEvent) -> Unit,
    private val enabledState: MutableState<Boolean>,
    private val navigationHandler: ImmutableList<UiAction>,
    private val actionHandler: FullScreenHandler,
    private val screenModel: CoroutineScope,
    private val feedbackHandler: FilmNestedScrollConnection,
    private val eventSink: RecommendationsState,
) : (LazyListScope) -> Unit {

    /**
     * Each call adds the three entries to the given scope in this order, and reordering the calls
     * reorders the list.
     */
    override fun invoke(receiver: LazyListScope) {
        with(receiver) {
            item { 
                FilmItemContent(
                    film = screenSource,
                    favoriteState = trackerHolder,
                    listState = listState,
                    onAction = screenContent,
                ) 
            }
            // enabledState is passed as the state object rather than its current value, so the
            // helper can read later changes.
            accessibleStickyHeader(enabledState) { modifier ->
                FilmModifierContent(
                    modifier = modifier,
                    sections = navigationHandler,
                    pagerState = actionHandler,
                    scope = screenModel,
                )
            }
            // This uses the same actionHandler as the sticky header, so both work on one pager
            // state.
            item {
                FilmPagerContent(
                    nestedScrollConnection = feedbackHandler,
                    pagerState = actionHandler,
                    film = screenSource,
                    recommendations = eventSink,
                    onAction = screenContent,
                )
            }
        }
    }
}
