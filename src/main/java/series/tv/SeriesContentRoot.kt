package series.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import activity.ActivityViewModel
import app.R
import app.common.NavigationModel
import app.compose3.ClickableCard
import app.episode.item.EpisodeListItem
import app.mycontent.favorites.FavoriteUiModel
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.ui.compose.InitialFocusContainer
import app.ui.compose.NrkImage
import coil.compose.AsyncImage
import library.series.data.ChristmasSeriesBackgroundVideo
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import season.model.SeasonItem
import selrilix.SelrilixService
import series.common.ContentState
import series.common.FocusState

/**
 * The loaded series page on TV: the series top (title, description, play and favourite buttons)
 * over a row of its episodes. Row 0 holds the buttons and row 1 the episodes; when the view model
 * asked for the episodes (pageState Bottom) focus starts on the initially focused episode,
 * otherwise on the play button. A calendar series with a background video shows the video's
 * fallback image behind the page, other series their mood image.
 */
@Composable
internal fun SeriesContentRoot(
    state: ContentState.SuccessState,
    selrilixService: SelrilixService,
    backgroundVideo: ChristmasSeriesBackgroundVideo?,
    isFeatureEnabled: Boolean,
    viewModel: SeriesTvViewModel,
    onNavigate: (NavigationModel) -> Unit,
    isChristmasCalendar: MutableState<Boolean>,
    activityViewModel: ActivityViewModel,
    favoriteState: State<FavoriteUiModel>,
    pageState: State<FocusState>,
) {
    val dimensions = LocalNrkDimensions.current
    val seriesDimensions = SeriesDimensionsLocal.LocalSeriesDimensions.current
    val typography = TypographyStyles.cache.current

    // The page colours follow the series, as on the film page.
    LaunchedEffect(state.userFriendlySeriesId) {
        selrilixService.setSelrilixBasedOnContent(state.userFriendlySeriesId, false)
    }

    // Fixed on first composition, so later focus requests do not move the starting focus.
    val initialFocus = remember {
        if (pageState.value is FocusState.Bottom) Pair(1, state.initiallyFocusedEpisode ?: 0) else Pair(0, 0)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        val fallbackImageUrl = backgroundVideo?.fallbackImageUrl
        val moodImage = state.moodImage
        if (isChristmasCalendar.value && fallbackImageUrl != null) {
            AsyncImage(
                model = fallbackImageUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
        } else if (moodImage != null) {
            NrkImage(
                images = moodImage.landscapeImage,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        }

        InitialFocusContainer(initialFocus) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = seriesDimensions.seriesTopColumnVerticalPadding),
                verticalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall),
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = seriesDimensions.horizontalPadding),
                    verticalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall),
                ) {
                    Text(text = state.contentTop.titleText, style = typography.title2)
                    Text(text = state.contentTop.descriptionText, style = typography.body)
                    Row(horizontalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall)) {
                        // Only a playable primary action can be started from here.
                        val primaryAction = state.contentTop.primaryAction
                        if (primaryAction is EpisodeListItem.Playable) {
                            Button(
                                onClick = {
                                    viewModel.onPrimaryAction(primaryAction)
                                    onNavigate(primaryAction.playerNavigationModel)
                                },
                                modifier = Modifier.focusContentIndex(Pair(0, 0)),
                            ) {
                                Text(primaryAction.title.render())
                            }
                        }
                        // A favourite series shows a filled button, any other an outlined one.
                        if (favoriteState.value.isFavorite) {
                            Button(
                                onClick = { viewModel.toggleFavorite() },
                                modifier = Modifier.focusContentIndex(Pair(0, 1)),
                            ) {
                                Text(stringResource(R.string.favorite_button_label))
                            }
                        } else {
                            OutlinedButton(
                                onClick = { viewModel.toggleFavorite() },
                                modifier = Modifier.focusContentIndex(Pair(0, 1)),
                            ) {
                                Text(stringResource(R.string.favorite_button_label))
                            }
                        }
                    }
                }

                // Keyed by list index, so initiallyFocusedEpisode points into the same list the
                // view model built; items other than episodes are not shown.
                LazyRow(
                    contentPadding = PaddingValues(horizontal = seriesDimensions.horizontalPadding),
                    horizontalArrangement = Arrangement.spacedBy(dimensions.nrkSmall),
                ) {
                    itemsIndexed(state.episodes) { index, item ->
                        if (item is SeasonItem.EpisodeItem) {
                            val details = item.episode.episodeDetails
                            ClickableCard(
                                modifier = Modifier
                                    .width(285.dp)
                                    .focusContentIndex(Pair(1, index)),
                                padding = PaddingValues(0.dp),
                                shape = RoundedCornerShape(dimensions.nrkExtraSmall),
                                onClick = { onNavigate(item.episode.navigationModel) },
                            ) { contentColor ->
                                Column(modifier = Modifier.fillMaxWidth()) {
                                    NrkImage(
                                        images = details.episodeImageUrl,
                                        contentDescription = null,
                                        modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                                    )
                                    Text(
                                        text = details.episodeTitle,
                                        color = contentColor,
                                        style = typography.body,
                                        maxLines = 2,
                                        overflow = TextOverflow.Ellipsis,
                                        modifier = Modifier.padding(dimensions.nrkExtraSmall),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
