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
import app.player.ui.TrailerTransitionState
import app.series.tv.ContentHeader
import app.theme.dpToPx
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalDensity
import kotlinx.collections.immutable.persistentListOf
import player.trailer.rememberPlayerState
import series.common.FocusState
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
 * The TV series header, one screen high: the first commit's [ContentHeader] (the mood image with
 * the trailer under the title, description, primary action, favourite and description buttons).
 * The trailer's transition runs in a [TrailerTransitionState] whose focus changes go to
 * [onTrailerClicked]; its player is the trailer's own ([rememberPlayerState]). A trailer shows only
 * where the region and data settings let it play ([isEnabled]).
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
    val seriesDimensions = SeriesDimensionsLocal.LocalSeriesDimensions.current
    val coroutineScope = rememberCoroutineScope()
    val hasTrailer = isEnabled && trailerPlayer.isPlaying
    // Pixels: the button slides in from the primary action's height, the overlay covers the
    // header, and the trailer's bottom padding goes from the image's bottom band to none.
    val minHeight = dpToPx(seriesDimensions.seriesTopPrimaryActionHeight)
    val maxHeight = dpToPx(favoriteProgress.headerHeight)
    val startOffset = dpToPx(seriesDimensions.seriesTopImageBackgroundHeight)
    val trailerState = remember(coroutineScope, hasTrailer) {
        TrailerTransitionState(
            coroutineScope,
            minHeight,
            maxHeight,
            { focus -> onTrailerClicked((focus as? FocusState.Top)?.trailerInFullScreen == true) },
            startOffset,
            0f,
            hasTrailer,
        )
    }
    val playerState = trailerPlayer.rememberPlayerState()
    val showTrailerFocusRequester = remember { FocusRequester() }
    ContentHeader(
        series,
        backgroundImage ?: ContentTopMoodImage(persistentListOf(), persistentListOf()),
        LocalDensity.current,
        FocusRequester.Default,
        playFocusRequester,
        favoriteFocusRequester,
        showTrailerFocusRequester,
        modifier.focusRequester(headerFocusRequester),
        hasTrailer,
        favoriteUiModel,
        trailerState,
        playerState,
        false,
        onFavoriteClicked,
        {},
        { if (metadata is EpisodeListItem.Playable) onPlayClicked() },
        onInfoClicked,
    )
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
