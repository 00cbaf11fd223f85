/*
 * Shows the loaded film page for TV in one vertically scrolling column. The top is a row with a
 * fixed-width text column and an optional image banner, and the recommendations follow once they
 * have loaded. A single FocusRequester gives the play button the initial focus and is also handed
 * to the recommendations row. Every user action is wrapped in a UiEvent and passed to onAction.
 */
package app.film.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.common.ImageSet
import app.episode.item.EpisodeListItem
import app.favorite.ui.ImageBanner
import app.film.ui.RecommendationsState
import app.film.ui.UiEvent
import app.film.ui.UiState
import app.mycontent.favorites.FavoriteUiModel
import app.recommendations.row.RecommendationsRow
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.ui.compose.AgeLimit
import series.common.FocusState

/**
 * The loaded film page on TV: title, the info row (year, duration, age limit, availability) and
 * description with the primary action and the favourite button below them, beside the film's image;
 * under them the film's recommendations. Play gets the focus when the page has loaded. Every click
 * goes to [onAction].
 */
@Composable
fun FilmScreenTv(
    content: UiState.Success,
    moreDetails: RecommendationsState,
    isFavorite: FavoriteUiModel,
    trackDelayAction: FocusState,
    onAction: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimensions = LocalNrkDimensions.current
    val typography = TypographyStyles.cache.current
    val top = content.filmTop
    // The requester is attached only to the play button, which exists only for a Playable action.
    // The effect below checks the same condition, so it never requests focus on a requester with
    // no attached node.
    val playFocusRequester = remember { FocusRequester() }
    // Keyed on filmId: a new film moves focus to play again, while recomposing for the same film
    // does not pull focus back.
    LaunchedEffect(content.filmId) {
        if (top.primaryAction is EpisodeListItem.Playable) playFocusRequester.requestFocus()
    }
    Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Row(modifier = Modifier.fillMaxWidth().padding(dimensions.defaultPageMargin)) {
            // The fixed width stops a long description from widening the column; the image takes
            // the rest of the row through its weight.
            Column(modifier = Modifier.width(TEXT_WIDTH), verticalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall)) {
                Text(text = top.titleText, style = typography.title1)
                Row(
                    horizontalArrangement = Arrangement.spacedBy(dimensions.gridSpacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Year and duration each get their own Text, and empty ones are dropped. The
                    // gap between them comes from the row's arrangement, not from joined
                    // separators.
                    top.filmInfo?.let { info ->
                        listOf(info.year, info.duration).filter { it.isNotEmpty() }.forEach {
                            Text(text = it, style = typography.caption1)
                        }
                    }
                    // The age limit appears only when both the limit and its information are
                    // present.
                    top.primaryAction.ageLimit?.let { ageLimit ->
                        ageLimit.ageLimitInformation?.let { AgeLimit(it, ageLimit.isBlocked) }
                    }
                    top.filmInfo?.availabilityLabel?.let { Text(text = it, style = typography.caption1) }
                }
                Text(text = top.descriptionText, style = typography.body)
                Row(
                    modifier = Modifier.padding(top = dimensions.nrkMedium),
                    horizontalArrangement = Arrangement.spacedBy(dimensions.gridSpacing),
                ) {
                    // Only a playable primary action can be started from here.
                    val primaryAction = top.primaryAction
                    if (primaryAction is EpisodeListItem.Playable) {
                        Button(
                            onClick = { onAction(UiEvent.PlayClicked(primaryAction)) },
                            modifier = Modifier.focusRequester(playFocusRequester),
                        ) {
                            Text(primaryAction.title.render())
                        }
                    }
                    // A favourite film shows a filled button, any other an outlined one.
                    if (isFavorite.isFavorite) {
                        Button(onClick = { onAction(UiEvent.FavoriteClicked) }) {
                            Text(stringResource(R.string.favorite_button_label))
                        }
                    } else {
                        OutlinedButton(onClick = { onAction(UiEvent.FavoriteClicked) }) {
                            Text(stringResource(R.string.favorite_button_label))
                        }
                    }
                }
            }
            // Both the banner and the gap before it appear only for a non-empty image list;
            // loaderSize sets the gap's width.
            val images = content.moodImage?.landscapeImage
            if (!images.isNullOrEmpty()) {
                Spacer(modifier = Modifier.width(dimensions.loaderSize))
                ImageBanner(images = ImageSet(images), modifier = Modifier.weight(1f))
            }
        }
        // Only the Success state shows recommendations; every other state leaves the space below
        // empty.
        if (moreDetails is RecommendationsState.Success) {
            // The row gets the play button's requester when that button exists, and
            // FocusRequester.Default otherwise. Impressions and clicks go to onAction as UiEvents.
            RecommendationsRow(
                moreDetails.recommendations,
                if (top.primaryAction is EpisodeListItem.Playable) playFocusRequester else FocusRequester.Default,
                { onAction(UiEvent.Impression(it.snowplowPlug)) },
                { onAction(UiEvent.RecommendationClicked(it)) },
                Modifier,
            )
        }
    }
}

/**
 * Width of the text column beside the image.
 */
private val TEXT_WIDTH = 360.dp
