package app.series.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import app.R
import app.episode.item.ContentTopUiModel
import app.episode.item.EpisodeListItem
import app.mycontent.favorites.FavoriteUiModel
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import coil.compose.AsyncImage
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import series.model.LogoImage

/**
 * The title of a content page: its widest logo where it has one (drawn at the logo's own width),
 * else the [title] text, smaller when [collapsed] (the header shows a trailer).
 */
@Composable
fun showTitle(title: String, logos: List<LogoImage>?, density: Density, collapsed: Boolean, modifier: Modifier) {
    val logo = logos?.maxByOrNull { it.width }
    if (logo != null) {
        AsyncImage(model = logo.url, contentDescription = title, modifier = modifier.width(with(density) { logo.width.toDp() }))
    } else {
        val typography = TypographyStyles.cache.current
        Text(text = title, style = if (collapsed) typography.title2 else typography.title1, maxLines = 2, overflow = TextOverflow.Ellipsis, modifier = modifier)
    }
}

/**
 * The content's description and actions under its title: the primary action (its text on the play
 * button, which only a playable action starts), the favourite button, and the button that shows the
 * whole description ([onShowTextOverlay]). The buttons are the focus row 0 (play at index 2); UP
 * goes to [initialFocus] (the trailer's full-screen button while the trailer shows full screen,
 * else nowhere: the hidden button takes no focus), DOWN to [focusRequesterDown]. [onImpression] hears once per content that it was shown; [extraActions]
 * follow the buttons.
 */
@Composable
fun ShowModalGenreInfo(
    contentTop: ContentTopUiModel,
    focusRequesterImage: FocusRequester,
    focusRequesterDown: FocusRequester,
    favoriteUiModel: FavoriteUiModel,
    onShowTextOverlay: () -> Unit,
    focusRequesterPlay: FocusRequester,
    focusRequesterFavorite: FocusRequester,
    initialFocus: FocusRequester,
    onFavoriteClicked: () -> Unit,
    onImpression: (ContentTopUiModel) -> Unit,
    onPlayClicked: (ContentTopUiModel) -> Unit,
    extraActions: (@Composable () -> Unit)?,
) {
    val dimensions = LocalNrkDimensions.current
    val typography = TypographyStyles.cache.current
    LaunchedEffect(contentTop) { onImpression(contentTop) }
    val actionFocus = Modifier.focusProperties {
        up = initialFocus
        down = focusRequesterDown
    }
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall)) {
        Text(text = contentTop.descriptionText, style = typography.body, maxLines = 3, overflow = TextOverflow.Ellipsis)
        Row(horizontalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall)) {
            Button(
                onClick = { onPlayClicked(contentTop) },
                enabled = contentTop.primaryAction is EpisodeListItem.Playable,
                modifier = actionFocus.focusRequester(focusRequesterPlay).focusContentIndex(Pair(0, 2)),
            ) {
                Text(contentTop.primaryAction.title.render())
            }
            // A favourite shows a filled button, any other an outlined one; the button stays the
            // same node when it toggles, so it keeps the focus.
            OutlinedButton(
                onClick = onFavoriteClicked,
                colors = if (favoriteUiModel.isFavorite) ButtonDefaults.buttonColors() else ButtonDefaults.outlinedButtonColors(),
                modifier = actionFocus.focusRequester(focusRequesterFavorite).focusContentIndex(Pair(0, 3)),
            ) {
                Text(stringResource(R.string.favorite_button_label))
            }
            OutlinedButton(
                onClick = onShowTextOverlay,
                modifier = actionFocus.focusRequester(focusRequesterImage).focusContentIndex(Pair(0, 4)),
            ) {
                Text(stringResource(R.string.series_description_button))
            }
            extraActions?.invoke()
        }
    }
}
