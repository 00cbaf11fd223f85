package app.film.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.episode.item.EpisodeListItem
import app.film.ui.RecommendationsState
import app.film.ui.UiEvent
import app.film.ui.UiState
import app.mycontent.favorites.FavoriteUiModel
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import series.common.FocusState

/**
 * The loaded film page on TV: title and description with the primary action and the favourite
 * button below them. Every click goes to [onAction].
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
    Column(
        modifier = modifier.fillMaxSize().padding(dimensions.nrkMediumLarge),
        verticalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall),
    ) {
        Text(text = content.filmTop.titleText, style = TypographyStyles.cache.current.title2)
        Text(text = content.filmTop.descriptionText, style = TypographyStyles.cache.current.body)
        Row(horizontalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall)) {
            // Only a playable primary action can be started from here.
            val primaryAction = content.filmTop.primaryAction
            if (primaryAction is EpisodeListItem.Playable) {
                Button(onClick = { onAction(UiEvent.PlayClicked(primaryAction)) }) {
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
}
