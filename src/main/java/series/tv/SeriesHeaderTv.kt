package series.tv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import app.R
import app.episode.item.ContentTopMoodImage
import app.episode.item.ContentTopUiModel
import app.episode.item.EpisodeListItem
import app.mycontent.favorites.FavoriteUiModel
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.ui.compose.NrkImage
import epg.SeriesId
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.compose.koinInject
import player.trailer.TrailerPlayer
import selrilix.SelrilixService

/** Whether the tab menu above the page shows; an overlay of the page hides it while it is open. */
val LocalMenuVisible = compositionLocalOf<MutableState<Boolean>> { mutableStateOf(true) }

/**
 * Gives the page the palette of the series [seriesId] once per series, then runs [onColors] (the
 * page shows the menu again for a new palette).
 */
@Composable
fun LaunchedColorsEffect(seriesId: SeriesId, onColors: () -> Unit) {
    val selrilixService: SelrilixService = koinInject()
    LaunchedEffect(seriesId) {
        selrilixService.setSelrilixBasedOnContent(seriesId, false)
        onColors()
    }
}

/**
 * The header's trailer progress: active while the series has a trailer, which may then play in the
 * header; [onProgress] is told when the trailer takes the whole screen (true) or gives it back.
 */
class FavoriteProgressState(val headerHeight: Dp, val isActive: State<Boolean>, val onProgress: (Boolean) -> Unit)

@Composable
fun rememberFavoriteProgressState(headerHeight: Dp, onProgress: (Boolean) -> Unit, hasTrailer: Boolean): FavoriteProgressState {
    val isActive = remember(hasTrailer) { mutableStateOf(hasTrailer) }
    return remember(headerHeight, isActive) { FavoriteProgressState(headerHeight, isActive, onProgress) }
}

/**
 * The TV series header, one screen high: the mood image, the title and description, the primary
 * action (its text on the play button), the favourite button and the description button, and a
 * trailer button when the series has a trailer that may play. The buttons are the focus row 0
 * (play at index 2, as the page's initial focus names it).
 */
@Composable
fun SeriesHeaderTv(
    series: ContentTopUiModel,
    metadata: EpisodeListItem,
    backgroundImage: ContentTopMoodImage?,
    headerFocusRequester: FocusRequester,
    playFocusRequester: FocusRequester,
    favoriteFocusRequester: FocusRequester,
    infoFocusRequester: FocusRequester,
    modifier: Modifier,
    hideEpisodes: Boolean,
    favoriteUiModel: FavoriteUiModel,
    favoriteProgress: FavoriteProgressState,
    trailerPlayer: TrailerPlayer,
    isEnabled: Boolean,
    onPlayClicked: () -> Unit,
    onFavoriteClicked: () -> Unit,
    onTrailerClicked: (Boolean) -> Unit,
    onInfoClicked: () -> Unit,
) {
    val dimensions = LocalNrkDimensions.current
    val seriesDimensions = SeriesDimensionsLocal.LocalSeriesDimensions.current
    val typography = TypographyStyles.cache.current
    Box(modifier = modifier.focusRequester(headerFocusRequester)) {
        if (backgroundImage != null) {
            NrkImage(images = backgroundImage.landscapeImage, contentDescription = null, modifier = Modifier.fillMaxSize())
        }
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .padding(horizontal = seriesDimensions.horizontalPadding, vertical = seriesDimensions.seriesTopColumnVerticalPadding),
            verticalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall),
        ) {
            Text(text = series.titleText, style = typography.title2)
            Text(text = series.descriptionText, style = typography.body, maxLines = 3, overflow = TextOverflow.Ellipsis)
            Row(horizontalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall)) {
                // Only a playable primary action can be started; another shows its text disabled.
                Button(
                    onClick = onPlayClicked,
                    enabled = metadata is EpisodeListItem.Playable,
                    modifier = Modifier.focusRequester(playFocusRequester).focusContentIndex(Pair(0, 2)),
                ) {
                    Text(metadata.title.render())
                }
                // A favourite series shows a filled button, any other an outlined one; the button
                // stays the same node when it toggles, so it keeps the focus.
                OutlinedButton(
                    onClick = onFavoriteClicked,
                    colors = if (favoriteUiModel.isFavorite) ButtonDefaults.buttonColors() else ButtonDefaults.outlinedButtonColors(),
                    modifier = Modifier.focusRequester(favoriteFocusRequester).focusContentIndex(Pair(0, 3)),
                ) {
                    Text(stringResource(R.string.favorite_button_label))
                }
                OutlinedButton(onClick = onInfoClicked, modifier = Modifier.focusRequester(infoFocusRequester).focusContentIndex(Pair(0, 4))) {
                    Text(stringResource(R.string.series_description_button))
                }
                // The trailer shows full screen on request, where the region and data settings let
                // it play.
                if (isEnabled && trailerPlayer.trailer != null && favoriteProgress.isActive.value) {
                    OutlinedButton(onClick = { favoriteProgress.onProgress(true); onTrailerClicked(true) }, modifier = Modifier.focusContentIndex(Pair(0, 5))) {
                        Text(stringResource(R.string.trailer_prompt_idle))
                    }
                }
            }
        }
    }
}

/** The whole series description over the page; back or the close button dismisses it. */
@Composable
fun SeriesDescriptionDialogTv(description: String, onDismiss: () -> Unit) {
    val typography = TypographyStyles.cache.current
    val dimensions = LocalNrkDimensions.current
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.selrilixBackground(dimensions.nrkExtraSmall) { dark }.padding(dimensions.nrkSmall),
            verticalArrangement = Arrangement.spacedBy(dimensions.nrkExtraSmall),
        ) {
            Text(text = description, style = typography.body)
            Button(onClick = onDismiss) { Text(stringResource(R.string.close_description)) }
        }
    }
}
