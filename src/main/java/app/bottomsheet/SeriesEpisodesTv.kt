/*
 * Draws the TV series page's lower part, the season group overlay and the episode sheet from state
 * handed in by the caller, keeping no state of its own. Every click or back press goes out through
 * onEvent as a SeriesUiEvent, and the caller answers with new state. Focus targets are addressed
 * by focusContentIndex pairs: row 1 is the season buttons, row 2 the episode cards and row 3 the
 * overlay's seasons, each with its index as the second value.
 */
package app.bottomsheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.R
import app.compose3.ClickableCard
import app.episode.item.ContentTopMoodImage
import app.series2.SeasonNode
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.ui.compose.NrkImage
import cg.DetailsState
import cg.SeasonOverlay
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.library.series.data.network.model.series.common.SeriesType
import season.model.SeasonItem
import app.episode2.ShowPromotionAction
import series.common.ContentState
import series.common.SeriesUiEvent
import series.tv.SeriesDimensionsLocal

/**
 * The lower screen of the TV series page: the season list (focus row 1) over the episodes of the
 * selected season (focus row 2, keyed by their index in the list). A season with seasons under it
 * opens the season overlay; another is selected at once. An episode card opens its sheet.
 */
@Composable
internal fun SeriesEpisodesTv(
    uiModel: ContentState.SuccessState,
    screenHeightPx: Int,
    backgroundImage: ContentTopMoodImage?,
    hideEpisodes: Boolean,
    playFocusRequester: FocusRequester,
    episodesFocusRequester: FocusRequester,
    headerFocusRequester: FocusRequester,
    onEvent: (SeriesUiEvent) -> Unit,
    modifier: Modifier,
) {
    // Spacing, padding and corner sizes below come from these theme and series dimension locals,
    // read once per composition.
    val dimensions = LocalNrkDimensions.current
    val seriesDimensions = SeriesDimensionsLocal.LocalSeriesDimensions.current
    val typography = TypographyStyles.cache.current
    // Built on each recomposition from the current model, so it always acts on the latest season
    // list; called with a season id for sequential series.
    val onSequentialSeason = SeasonSelectedHandler(uiModel, onEvent)
    Column(
        modifier = modifier.padding(top = seriesDimensions.bottomPaddingTop),
        verticalArrangement = Arrangement.spacedBy(seriesDimensions.seasonPickerVerticalPadding),
    ) {
        // Season buttons, one per navigation item, in list order.
        LazyRow(
            contentPadding = PaddingValues(horizontal = seriesDimensions.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall),
        ) {
            // The index is only used as the button's focus column.
            itemsIndexed(uiModel.navigationItems) { index, season ->
                val onClick = {
                    when {
                        // The branches are tried in order, so in a sequential series even a season
                        // with children goes to onSequentialSeason and never opens the overlay.
                        uiModel.seriesType == SeriesType.SEQUENTIAL -> onSequentialSeason(season.seasonId)
                        // A season group opens the overlay listing its seasons instead of
                        // selecting anything.
                        season.hasChildren -> onEvent(SeriesUiEvent.OnShowSeasonOverlay(season))
                        else -> onEvent(SeriesUiEvent.OnStandardSeasonSelected(season.seasonId))
                    }
                }
                // The selected season (or the group holding it) is the filled one; the button stays
                // the same node when the selection moves, so it keeps the focus.
                val label = season.title.asString() + if (season.hasChildren) " …" else ""
                // Focus address (1, index): the third season button is (1, 2).
                OutlinedButton(
                    onClick = onClick,
                    colors = if (season.isSelected) ButtonDefaults.buttonColors() else ButtonDefaults.outlinedButtonColors(),
                    modifier = Modifier.focusContentIndex(Pair(1, index)),
                ) { Text(label) }
            }
        }
        // Holding episodesFocusRequester lets the caller move focus into this row from outside.
        LazyRow(
            modifier = Modifier.focusRequester(episodesFocusRequester),
            contentPadding = PaddingValues(horizontal = seriesDimensions.horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(dimensions.nrkSmall),
        ) {
            // The index counts every item, Loading and LoadMore included, so an episode after one
            // Loading item gets the focus address (2, 1).
            itemsIndexed(uiModel.episodes) { index, item ->
                when (item) {
                    is SeasonItem.EpisodeItem -> {
                        // Title and image of the card come from the episode's details.
                        val details = item.episode.episodeDetails
                        // Each card is 285 dp wide; a click sends the whole item, not just its id.
                        ClickableCard(
                            modifier = Modifier.width(285.dp).focusContentIndex(Pair(2, index)),
                            padding = PaddingValues(0.dp),
                            shape = RoundedCornerShape(dimensions.nrkExtraSmall),
                            onClick = { onEvent(SeriesUiEvent.OnEpisodeClick(item)) },
                        ) { contentColor ->
                            Column(modifier = Modifier.fillMaxWidth()) {
                                // The 16:9 ratio sets the height from the width: 285 dp wide gives
                                // about 160 dp tall.
                                NrkImage(
                                    images = details.episodeImageUrl,
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                                )
                                // Titles longer than two lines end in an ellipsis.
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
                    // A season still loading shows its place in the list.
                    is SeasonItem.Loading -> Text(stringResource(R.string.all_episodes_pill), style = typography.body)
                    // The end of a page of instalments: reaching it asks for the next page.
                    is SeasonItem.LoadMore -> LaunchedEffect(item) { ShowPromotionAction(onEvent, item)() }
                    else -> Unit
                }
            }
        }
    }
}

/**
 * The seasons under one season group ([SeasonOverlay.parentItem]); picking one selects it, back
 * closes the overlay.
 */
@Composable
internal fun SeasonOverlayTv(seasonOverlay: SeasonOverlay, onEvent: (SeriesUiEvent) -> Unit, modifier: Modifier) {
    // Spacing and text styles for the overlay come from the theme's locals.
    val dimensions = LocalNrkDimensions.current
    val typography = TypographyStyles.cache.current
    // While the overlay is composed, back is taken here and sends OnOverlayDismissed instead of
    // leaving the screen.
    BackHandler { onEvent(SeriesUiEvent.OnOverlayDismissed) }
    Box(modifier = modifier) {
        Column(
            modifier = Modifier.padding(SeriesDimensionsLocal.LocalSeriesDimensions.current.horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall),
        ) {
            // The overlay's heading.
            Text(text = seasonOverlay.title, style = typography.title2)
            // The group's seasons side by side in one row.
            Row(horizontalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall)) {
                // Only Season nodes are shown, and the index counts after filtering, so sections
                // [Season, group, Season] give focus addresses (3, 0) and (3, 1) with no gap.
                seasonOverlay.navigationSections.filterIsInstance<SeasonNode.Season>().forEachIndexed { index, season ->
                    Button(
                        onClick = { onEvent(SeriesUiEvent.OnStandardSeasonSelected(season.seasonId)) },
                        modifier = Modifier.focusContentIndex(Pair(3, index)),
                    ) {
                        // Each button shows its season's title; picking one sends
                        // OnStandardSeasonSelected with that season's id.
                        Text(season.title.asString())
                    }
                }
            }
        }
    }
}

/**
 * The episode sheet: the episode's title, description and facts with its play button, while the
 * details [state] shows. Back or close calls [onClose]; play sends the sheet's play event.
 */
@Composable
internal fun EpisodeBottomSheetTv(state: DetailsState, onClose: () -> Unit, onEvent: (SeriesUiEvent) -> Unit) {
    // Nothing is composed, so no dialog shows, unless the details state is a success with its show
    // flag on.
    if (state !is DetailsState.Success || !state.show) return
    val dimensions = LocalNrkDimensions.current
    val typography = TypographyStyles.cache.current
    // The dialog's own dismiss, such as back or a tap outside, calls onClose like the close button
    // does.
    Dialog(onDismissRequest = onClose) {
        // The background with rounded corners is drawn first, then the content is padded inside
        // it.
        Column(
            modifier = Modifier.selrilixBackground(dimensions.nrkExtraSmall) { dark }.padding(dimensions.nrkSmall),
            verticalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall),
        ) {
            Text(text = state.description.title, style = typography.title2)
            Text(text = state.description.description, style = typography.body)
            val info = state.moreInformation.moreInformation
            // Category label and duration, empty parts dropped, joined by " · ": "Drama" with ""
            // gives "Drama", while both set give "Drama · 45 min".
            Text(text = listOf(info.category.second.asString(), info.duration).filter { it.isNotEmpty() }.joinToString(" · "), style = typography.body)
            Row(horizontalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall)) {
                // Play only sends the event; closing the sheet is left to whoever handles it.
                Button(onClick = { onEvent(SeriesUiEvent.OnEpisodeSheetPlayClicked) }) {
                    Text(stringResource(R.string.episode_watch_button))
                }
                // The close button calls onClose directly.
                OutlinedButton(onClick = onClose) { Text(stringResource(R.string.close_description)) }
            }
        }
    }
}
