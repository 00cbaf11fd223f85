package series.tv

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.episode.item.EpisodeListItem
import app.mycontent.favorites.FavoriteUiModel
import app.seasons.EpisodeScreen
import app.theme.ColorSchemeLocal
import app.theme.TypographyStyles
import app.compose3.StyledText
import app.ui.compose.InitialFocusContainer
import christmas.calendar.resources.DefaultResources
import christmas.calendar.resources.LazyResourcesHolder
import christmas.calendar.resources.ResourceSets
import kotlinx.collections.immutable.toImmutableList
import library.series.data.ChristmasSeriesBackgroundVideo
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.scaleOnFocus
import season.model.SeasonItem
import series.common.ContentState
import series.common.SeriesUiEvent

/**
 * The TV series page of a Christmas calendar ([SeriesContainerTv] shows it while the series is
 * one): the first commit's calendar top, [EpisodeScreen] (the background video or the mood image,
 * the season posters, the Christmas play button, the seasons, the episode view and favourite
 * buttons), over the selected season's episodes as the calendar's doors, drawn with the series'
 * door art ([ResourceSets], else [DefaultResources]) given to the page as
 * [LazyResourcesHolder.resources]. The background video plays while the page is scrolled to its
 * top; the episode view button ([onShowEpisodeView]) leaves the calendar for the ordinary page.
 */
@Composable
internal fun ChristmasCalendarTv(
    uiModel: ContentState.SuccessState,
    backgroundVideo: ChristmasSeriesBackgroundVideo?,
    favoriteUiModel: FavoriteUiModel,
    onEvent: (SeriesUiEvent) -> Unit,
    onShowEpisodeView: () -> Unit,
) {
    LaunchedColorsEffect(uiModel.userFriendlySeriesId) {}
    val scrollState = rememberScrollState()
    val resources = remember(uiModel.userFriendlySeriesId) {
        lazy { ResourceSets.imageMapsPerSeries[uiModel.userFriendlySeriesId] ?: DefaultResources.defaultResources }
    }
    val selectedIndex = uiModel.seasons.indexOfFirst { it.seasonId == uiModel.selectedSeasonId }
    CompositionLocalProvider(LazyResourcesHolder.resources provides resources) {
        InitialFocusContainer(Pair(0, 0)) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .selrilixBackground(0.dp, SelrilixBackgroundColor)
                    .verticalScroll(scrollState),
            ) {
                EpisodeScreen(
                    contentTop = uiModel.contentTop,
                    contentTopImage = uiModel.moodImage,
                    seasonIndexes = uiModel.seasons.indices.toList().toImmutableList(),
                    selectedSeasonIndex = selectedIndex.toString(),
                    onSeasonChanged = { index ->
                        uiModel.seasons.getOrNull(index.toInt())?.let { onEvent(SeriesUiEvent.OnStandardSeasonSelected(it.seasonId)) }
                    },
                    seriesBackgroundVideo = backgroundVideo,
                    showTrailer = scrollState.value == 0,
                    onPlayClicked = { top ->
                        (top.primaryAction as? EpisodeListItem.Playable)?.let { onEvent(SeriesUiEvent.OnPrimaryActionClicked(it)) }
                    },
                    onFavoriteClicked = { onEvent(SeriesUiEvent.OnFavoriteClick) },
                    onShowEpisodeViewClick = onShowEpisodeView,
                    modifier = Modifier.fillMaxWidth(),
                    favoriteUiModel = favoriteUiModel,
                    scrollState = scrollState,
                )
                CalendarDoors(uiModel.episodes.filterIsInstance<SeasonItem.EpisodeItem>(), onEvent)
            }
        }
    }
}

/**
 * The season's episodes in order as doors: door n shows the set's image for n, else its hatch
 * (the hatch fallback where the set has none for n), tinted with the scheme's light colour where
 * the set tints, with its number (from 1) over it, glowing where the set says so. A door opens its
 * episode's sheet.
 */
@Composable
private fun CalendarDoors(episodes: List<SeasonItem.EpisodeItem>, onEvent: (SeriesUiEvent) -> Unit) {
    val set = LazyResourcesHolder.resources.current.value
    val colors = ColorSchemeLocal.LocalColors.current
    val typography = TypographyStyles.cache.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 48.dp, vertical = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        episodes.forEachIndexed { door, episode ->
            val image = set.imageMapping[door] ?: set.hatchImageMapping[door] ?: set.hatchFallbackImage
            val interactionSource = remember { MutableInteractionSource() }
            val focused by interactionSource.collectIsFocusedAsState()
            Box(
                modifier = Modifier
                    .size(120.dp)
                    .scaleOnFocus(1.1f, itemName = "Christmas calendar door")
                    .clickable(interactionSource = interactionSource, indication = null) { onEvent(SeriesUiEvent.OnEpisodeClick(episode)) }
                    .focusable(interactionSource = interactionSource),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painter = painterResource(image),
                    contentDescription = episode.episode.episodeDetails.episodeTitle,
                    modifier = Modifier.fillMaxSize(),
                    colorFilter = if (set.tintImages) ColorFilter.tint(colors.light, BlendMode.Modulate) else null,
                )
                val style = typography.title1
                StyledText(
                    text = "${door + 1}",
                    color = { if (focused) light else white },
                    style = if (set.addGlowToNumbers) style.copy(shadow = Shadow(colors.light, blurRadius = 16f)) else style,
                )
            }
        }
    }
}
