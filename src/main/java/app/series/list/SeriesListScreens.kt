package app.series.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.compose3.SelrilixText
import app.compose3.StyledText
import app.episode.item.ContentTopUiModel
import app.episode.item.EpisodeListItem
import app.mycontent.favorites.FavoriteUiModel
import app.series2.SeasonNode
import app.theme.LocalDeviceType
import app.theme.TypographyStyles
import cg.SeasonOverlay
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import no.renrolor.tv.library.series.data.network.model.series.common.SeriesType
import season.model.SeasonItem
import series.common.ContentState
import series.common.FocusState
import series.common.SeriesUiEvent

/**
 * A standard or news series on the phone: one list with the series' top (title, description, the
 * primary action, the favourite button and the seasons), the selected season's heading, which stays
 * at the top while its episodes scroll ([isContentReadyToInteractWith]), and its episodes; a season
 * with sub-seasons opens its picker ([seriesTheme], the view model's standard picker).
 */
@Composable
internal fun renderSeriesList(
    viewModelState: ContentState.SuccessState,
    ctaHandler: FavoriteUiModel,
    clickHandler: FocusState,
    seriesTheme: SeasonOverlay?,
    listState: LazyListState,
    isContentReadyToInteractWith: Boolean,
    onEvent: (SeriesUiEvent) -> Unit,
) {
    val episodes = viewModelState.episodes
    val content = remember(viewModelState, ctaHandler, listState, isContentReadyToInteractWith, onEvent) {
        SequentialListContent(
            listState, isContentReadyToInteractWith, episodes, viewModelState.contentTop, ctaHandler, viewModelState, onEvent,
            episodes, episodes.indexOfFirst { it is SeasonItem.SeasonDivider },
        )
    }
    InitialScrollEffect(viewModelState, clickHandler, listState, onEvent)
    LazyColumn(Modifier.fillMaxSize().testTag("SeriesList"), state = listState, content = content)
    if (seriesTheme != null && seriesTheme.show) {
        SeasonPicker(seriesTheme, onEvent)
    }
}

/**
 * A sequential series on the phone: the series' top above one page per season, side by side; a swipe
 * to another page or a tap on its season selects that season.
 */
@Composable
internal fun SequentialScreen(
    viewModelState: ContentState.SuccessState,
    ctaHandler: FavoriteUiModel,
    clickHandler: FocusState,
    listState: LazyListState,
    isContentReadyToInteractWith: Boolean,
    onEvent: (SeriesUiEvent) -> Unit,
) {
    val seasons = viewModelState.seasons
    val selectedPage = seasons.indexOfFirst { it.seasonId == viewModelState.selectedSeasonId }.coerceAtLeast(0)
    val pagerState = rememberPagerState(initialPage = selectedPage) { seasons.size }
    val pageStates = remember(seasons.size) { ArrayList(List(seasons.size) { LazyListState() }) }
    val pageWidth = LocalConfiguration.current.screenWidthDp.dp
    val deviceType = LocalDeviceType.current
    val pages = remember(pageWidth, pageStates, viewModelState, onEvent, deviceType) {
        SequentialPagerContent(pageWidth, pageStates, viewModelState, onEvent, deviceType)
    }
    LaunchedEffect(selectedPage) {
        if (pagerState.currentPage != selectedPage) pagerState.animateScrollToPage(selectedPage)
    }
    val latestState = rememberUpdatedState(viewModelState)
    LaunchedEffect(pagerState, isContentReadyToInteractWith) {
        if (!isContentReadyToInteractWith) return@LaunchedEffect
        snapshotFlow { pagerState.settledPage }.collect { page ->
            latestState.value.seasons.getOrNull(page)?.takeIf { it.seasonId != latestState.value.selectedSeasonId }
                ?.let { onEvent(SeriesUiEvent.OnSequentialSeasonSelected(it.seasonId)) }
        }
    }
    InitialScrollEffect(viewModelState, clickHandler, pageStates.getOrNull(selectedPage) ?: listState, onEvent)
    Column(Modifier.fillMaxSize()) {
        SeriesItemContent(viewModelState.contentTop, ctaHandler, viewModelState, listState, onEvent)
        HorizontalPager(pagerState, Modifier.fillMaxSize()) { page -> with(pages) { content(page) } }
    }
}

/**
 * The series' top: its title and description, the primary action (play the next episode or go
 * on), the favourite button and the seasons, the selected one marked; tapping a season selects it
 * (a sequential series' page, a standard series' episodes) or opens the picker of its sub-seasons.
 */
@Composable
internal fun SeriesItemContent(
    contentTop: ContentTopUiModel,
    favorite: FavoriteUiModel,
    series: ContentState.SuccessState,
    listState: LazyListState,
    onEvent: (SeriesUiEvent) -> Unit,
) {
    val typography = TypographyStyles.cache.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        StyledText(contentTop.titleText, color = { white }, style = typography.title1, modifier = Modifier.testTag("SeriesTitle"))
        if (contentTop.descriptionText.isNotEmpty()) {
            StyledText(contentTop.descriptionText, color = { whiteMedium30 }, style = typography.body)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            val primaryAction = contentTop.primaryAction
            if (primaryAction is EpisodeListItem.Playable) {
                Box(Modifier.testTag("PrimaryAction").background(androidx.compose.ui.graphics.Color.DarkGray).clickable { onEvent(SeriesUiEvent.OnPrimaryActionClicked(primaryAction)) }.padding(12.dp)) {
                    SelrilixText(primaryAction.title, style = typography.headline)
                }
            }
            Box(Modifier.testTag("FavoriteButton").clickable { onEvent(SeriesUiEvent.OnFavoriteClick) }.padding(12.dp)) {
                StyledText(if (favorite.isFavorite) "♥" else "♡", color = { white }, style = typography.headline)
            }
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(series.navigationItems, key = { it.seasonId.id }) { season ->
                StyledText(
                    season.title.resolve(context),
                    color = { if (season.isSelected) white else whiteMedium30 },
                    style = typography.headline,
                    modifier = Modifier.testTag("Season").clickable {
                        when {
                            season.hasChildren -> onEvent(SeriesUiEvent.OnShowSeasonOverlay(season))
                            series.seriesType == SeriesType.SEQUENTIAL -> onEvent(SeriesUiEvent.OnSequentialSeasonSelected(season.seasonId))
                            else -> {
                                onEvent(SeriesUiEvent.OnStandardSeasonSelected(season.seasonId))
                                scope.launch { if (listState.firstVisibleItemIndex > 1) listState.scrollToItem(1) }
                            }
                        }
                    }.padding(vertical = 8.dp),
                )
            }
        }
    }
}

/**
 * The heading above a list's episodes: the season divider at [index] (the season's name and its
 * number of episodes), if the list has one there.
 */
@Composable
internal fun SeriesHeaderContent(items: ImmutableList<SeasonItem>, index: Int, onEvent: (SeriesUiEvent) -> Unit) {
    val divider = items.getOrNull(index) as? SeasonItem.SeasonDivider ?: return
    Box(Modifier.fillMaxWidth().background(androidx.compose.ui.graphics.Color.Black)) {
        app.episode.ui.SeasonDivider(divider, true)
    }
}

/**
 * The list's row at [index]: an episode, a season divider or a load-more entry, as the season
 * [selectedSeason] of [series] lays them out.
 */
@Composable
internal fun LazyItemScope.SeriesItemsContent(
    items: ImmutableList<SeasonItem>,
    series: ContentState.SuccessState,
    onItemClick: (SeriesUiEvent) -> Unit,
    selectedSeason: ImmutableList<SeasonItem>,
    index: Int,
) {
    val seasonIndex = series.seasons.indexOfFirst { it.episodes == selectedSeason }.coerceAtLeast(0)
    val deviceType = LocalDeviceType.current
    val content = remember(items, onItemClick, deviceType, series, seasonIndex) {
        EpisodeItemContent(items, onItemClick, deviceType, series, seasonIndex)
    }
    with(content) { invoke(index) }
}

/** On the first load, the list moves to the episode in progress (or the highlighted one) once. */
@Composable
private fun InitialScrollEffect(state: ContentState.SuccessState, focusState: FocusState, listState: LazyListState, onEvent: (SeriesUiEvent) -> Unit) {
    val target = state.initiallyFocusedEpisode ?: return
    LaunchedEffect(target, focusState) {
        if (focusState == FocusState.Bottom) listState.scrollToItem(target)
        onEvent(SeriesUiEvent.OnInitialScrollCompleted)
    }
}

/** The sub-seasons of the season the picker was opened on; a tap selects one, outside closes it. */
@Composable
private fun SeasonPicker(overlay: SeasonOverlay, onEvent: (SeriesUiEvent) -> Unit) {
    val typography = TypographyStyles.cache.current
    val context = LocalContext.current
    Dialog(onDismissRequest = { onEvent(SeriesUiEvent.OnOverlayDismissed) }) {
        Column(Modifier.background(androidx.compose.ui.graphics.Color.DarkGray).padding(16.dp)) {
            StyledText(overlay.title, color = { white }, style = typography.title3)
            overlay.navigationSections.filterIsInstance<SeasonNode.Season>().forEach { season ->
                StyledText(
                    season.title.resolve(context),
                    color = { if (season.isSelected) white else whiteMedium30 },
                    style = typography.headline,
                    modifier = Modifier.fillMaxWidth().clickable { onEvent(SeriesUiEvent.OnStandardSeasonSelected(season.seasonId)) }.padding(vertical = 8.dp),
                )
            }
        }
    }
}
