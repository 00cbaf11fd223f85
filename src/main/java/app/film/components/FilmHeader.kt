/*
 * Builds the phone film header as one column: an optional 16:9 mood image at full width, then a
 * padded block with the title, an info line, the description, the play button and a row for
 * favourite and share. All data comes in through the models, and every action goes out through the
 * callbacks. The primary action's impression is sent from an effect keyed on that action, so it
 * fires on first composition and again whenever a different action arrives.
 */
package app.film.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.episode.item.ContentTopMoodImage
import app.episode.item.ContentTopUiModel
import app.episode.item.EpisodeListItem
import app.mycontent.favorites.FavoriteUiModel
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.ui.compose.NrkImage
import snowplow.types.SnowplowPlug

/**
 * The film page's header: the film's image, title, year, length and availability, description, the play
 * button (the primary action, whose impression is reported once shown), favourite and share. [listState] is
 * the page's list, which the header heads.
 */
@Composable
fun FilmHeader(
    modifier: Modifier,
    moodImage: ContentTopMoodImage?,
    favorite: FavoriteUiModel,
    content: ContentTopUiModel,
    listState: LazyListState,
    primaryAction: EpisodeListItem,
    onPlay: (EpisodeListItem.Playable) -> Unit,
    onImpression: (SnowplowPlug) -> Unit,
    onFavorite: () -> Unit,
    onShare: () -> Unit,
) {
    val typography = TypographyStyles.cache.current
    val color = ColorSchemeLocal.LocalColors.current.white
    // Keyed on primaryAction: recomposing with an equal action does not report again. The
    // impression is sent even when the action is not Playable and no play button is shown.
    LaunchedEffect(primaryAction) { onImpression(primaryAction.snowplowPlug) }
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // A null mood image, a null landscape list or an empty list all skip the image, so no
        // empty 16:9 box is left behind.
        moodImage?.landscapeImage?.takeIf { it.isNotEmpty() }?.let {
            NrkImage(images = it, contentDescription = null, modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f))
        }
        Column(
            modifier = Modifier.padding(horizontal = LocalNrkDimensions.current.defaultPageMargin),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The test tags on title, info, description and play let UI tests find each part.
            Text(content.titleText, style = typography.title1, color = color, modifier = Modifier.testTag("FilmTitle"))
            // Null parts are dropped, blank ones are filtered out, and an empty result shows no
            // Text at all. For example, year "2020", duration "" and label "Available" give "2020
            // · Available".
            content.filmInfo?.let { info ->
                listOfNotNull(info.year, info.duration, info.availabilityLabel).filter { it.isNotBlank() }
                    .takeIf { it.isNotEmpty() }
                    ?.let { Text(it.joinToString(" · "), style = typography.body, color = color, modifier = Modifier.testTag("FilmInfo")) }
            }
            Text(content.descriptionText, style = typography.body, color = color, modifier = Modifier.testTag("FilmDescription"))
            // The smart cast to Playable is what lets onPlay take the action directly.
            if (primaryAction is EpisodeListItem.Playable) {
                Button(onClick = { onPlay(primaryAction) }, modifier = Modifier.testTag("FilmPlay")) {
                    // The label is the rendered action title followed by a space and the film
                    // title.
                    Text("${primaryAction.title.render()} ${content.titleText}")
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both states call the same onFavorite, so toggling is left to the caller; only
                // the label differs between already favourite and add to favourites.
                TextButton(onClick = onFavorite) {
                    Text(
                        stringResource(if (favorite.isFavorite) R.string.favorite_button_label else R.string.context_menu_add_to_favorites),
                        color = color,
                    )
                }
                // Share appears only when there is a link to share.
                if (content.shareLink != null) {
                    TextButton(onClick = onShare) { Text(stringResource(R.string.share), color = color) }
                }
            }
        }
    }
}
