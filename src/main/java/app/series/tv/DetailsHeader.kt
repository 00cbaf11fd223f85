/*
 * Lays out a content header as a box with two layers. The mood image or trailer transition fills
 * the back, and a column at the bottom holds the title, genre info and actions. The player's
 * playing state is read here and handed to the trailer transition state each time it changes. The
 * trailer state also picks where initial focus goes and fades the whole column through its text
 * alpha. The focus requesters passed in link the header's buttons to each other and to the content
 * below.
 */
package app.series.tv

import app.episode.item.ContentTopMoodImage
import app.episode.item.ContentTopUiModel
import app.mycontent.favorites.FavoriteUiModel
import app.player.ui.TrailerTransitionState
import app.theme.LocalNrkDimensions
import app.theme.contentSpacing
import series.tv.SeriesDimensionsLocal.LocalSeriesDimensions
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Density
import player.ExoPlayerState
import player.rememberIsPlayingState
import app.player.ui.showMoodImageAndTrailer as TrailerTransition

@Composable
fun ContentHeader(
    contentTop: ContentTopUiModel,
    portraitImage: ContentTopMoodImage,
    density: Density,
    focusRequesterDown: FocusRequester,
    focusRequesterPlay: FocusRequester,
    focusRequesterFavorite: FocusRequester,
    focusRequesterShowTrailer: FocusRequester,
    modifier: Modifier,
    hasTrailer: Boolean,
    favoriteUiModel: FavoriteUiModel,
    trailerState: TrailerTransitionState,
    playerState: ExoPlayerState,
    isPlaying: Boolean,
    onFavoriteClicked: () -> Unit,
    onImpression: (ContentTopUiModel) -> Unit,
    onPlayClicked: (ContentTopUiModel) -> Unit,
    onShowTextOverlay: () -> Unit,
) {
    // Created once per composition of this header and handed to the genre info block, so it
    // survives recomposition.
    val focusRequesterImage = remember { FocusRequester() }
    val isPlayingState = rememberIsPlayingState(playerState)
    val playerIsPlaying = isPlayingState.value
    // Focus goes to the trailer button only while the trailer is shown full screen
    val initialFocus = remember(playerIsPlaying, playerState, trailerState.isFullScreen) {
        if (trailerState.isFullScreen) {
            focusRequesterShowTrailer
        } else {
            FocusRequester.Cancel
        }
    }
    // Restarts each time the playing value flips, and hands the state object itself, not just its
    // value, to the trailer state.
    LaunchedEffect(isPlayingState.value) {
        trailerState.onPlayingChanged(isPlayingState)
    }
    Box(modifier = modifier) {
        // Drawn first, so the column below is painted over the image or trailer.
        TrailerTransition(
            portraitImage,
            trailerState,
            focusRequesterShowTrailer,
            focusRequesterPlay,
            playerState,
            isPlaying,
            hasTrailer
        )
        // Set inside graphicsLayer, the text alpha fades the title and actions together without
        // changing their layout.
        Column(
            modifier = Modifier
                .padding(
                    LocalSeriesDimensions.current.horizontalPadding,
                    LocalSeriesDimensions.current.seriesTopColumnVerticalPadding
                )
                .align(Alignment.BottomCenter)
                .graphicsLayer { alpha = trailerState.textAlpha },
            verticalArrangement = Arrangement.Top,
        ) {
            // The title doubles as the test tag used to find this element in UI tests.
            val title = contentTop.titleText
            showTitle(
                title,
                contentTop.logoImage,
                density,
                hasTrailer,
                Modifier.testTag(title)
            )
            Spacer(modifier = Modifier.height(LocalNrkDimensions.current.contentSpacing))
            ShowModalGenreInfo(
                contentTop,
                focusRequesterImage,
                focusRequesterDown,
                favoriteUiModel,
                onShowTextOverlay,
                focusRequesterPlay,
                focusRequesterFavorite,
                initialFocus,
                onFavoriteClicked,
                onImpression,
                onPlayClicked,
                null
            )
        }
    }
}
