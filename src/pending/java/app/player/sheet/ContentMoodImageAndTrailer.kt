/*
 * Shows a header that starts as a backdrop image and can fade into an inline trailer player, with
 * all of it driven by one shared TrailerTransitionState. ContentMoodImageAndTrailer creates that
 * state and the player, then calls three effect composables: one marks playback Completed, one
 * pauses or resumes as the list scrolls, and one forwards each state change to the player. Tapping
 * the header toggles playback through the transition state, while tapping the player controls
 * navigates away with the current position. The image alpha, the player alpha and the prompt
 * offset are all read from the transition state inside graphicsLayer blocks.
 */
package app.player.sheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.PlayableItem
import app.core.ui.compose.modifiers.onVisibilityChanged
import app.episode.item.ContentTopMoodImage
import app.layout.statusBarPadding
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.tasks.DisplayUtils
import app.theme.Easings
import app.theme.dpToPx
import app.trailer.PlaybackState
import app.trailer.TrailerTransitionState
import app.ui.compose.LoadingIndicator
import app.ui.compose.RemoteImage
import kotlinx.coroutines.launch
import playback.PlayerConfiguration
import playback.rememberExoPlayerState
import playback.rememberIsPlaybackCompleted
import player.ExoPlayerState
import player.PlayerControls

/**
 * Sets the header height from its width and the orientation. It stacks the player, loader, image,
 * gradient and prompt in that order, so each later child draws above the earlier ones. The trailer
 * is therefore only seen where imageAlpha lets it show through.
 */
@Composable
internal fun ContentMoodImageAndTrailer(
    modifier: Modifier,
    backdropItem: ContentTopMoodImage?,
    listState: LazyListState,
    onTrailerClicked: (PlayerNavigationModelLegacy) -> Unit,
    playableItem: PlayableItem?,
) {
    val configuration = LocalConfiguration.current
    // DisplayUtils decides the orientation; the image set and the aspect ratio below both follow
    // this flag.
    val isPortrait = !DisplayUtils.isLandscape(configuration)

    // The top of the list is showing while the first item is visible
    val isUiVisible by remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }

    // A -8 dp offset converted to pixels, handed to the transition state for the prompt's
    // position.
    val promptOffset = dpToPx(-8)
    val coroutineScope = rememberCoroutineScope()
    // The coroutine scope stays the same across recompositions, so the state lives as long as this
    // composable stays composed.
    val transitionState = remember(coroutineScope) { TrailerTransitionState(coroutineScope, promptOffset) }

    // The mute flag comes from the transition state, so both share one source for it.
    val playerState = rememberExoPlayerState(playableItem, PlayerConfiguration.Trailer, transitionState.isMuted)

    // Runs on first composition and whenever the item changes, but only acts once a trailer has
    // left NotStarted. On first composition nothing happens here, and the initial prompt comes
    // from HandleUIStateChanges instead. On a later change it resets to NotStarted and starts the
    // prompt sequence for a new item, or the reset sequence when the item is gone.
    LaunchedEffect(playableItem) {
        if (transitionState.state !is PlaybackState.NotStarted) {
            transitionState.updateState(PlaybackState.NotStarted)
            if (playableItem != null) {
                // The job field is shared with HandleUIStateChanges. Cancelling before relaunching
                // leaves at most one transition coroutine writing to the state.
                transitionState.job?.cancel()
                transitionState.job = transitionState.coroutineScope.launch {
                    transitionState.trailerPrompt()
                }
            } else {
                transitionState.job?.cancel()
                transitionState.job = transitionState.coroutineScope.launch {
                    transitionState.trailerReset()
                }
            }
        }
    }

    HandleTrailerCompleted(
        playerState,
        transitionState
    )

    HandleUIStateChanges(
        isUiVisible,
        transitionState
    )

    HandleTrailerTransitionStateChanges(
        transitionState,
        playerState
    )

    // The width is divided by this ratio to get the height. For example, a 390 dp wide portrait
    // screen gives a header about 150 dp tall, while landscape makes it square.
    val aspectRatio: Float = if (isPortrait) {
        2.6f
    } else {
        1.0f
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .clickable {
                // Without an item there is no trailer, so taps are ignored.
                if (playableItem != null) {
                    transitionState.togglePlayback()
                }
            },
    ) {
        // This is null when there is no backdrop, and then no image is drawn.
        val imageUrls = if (isPortrait) backdropItem?.portraitImage else backdropItem?.landscapeImage

        // With a null player, only the image, gradient and prompt are shown.
        if (playerState != null) {
            val isLoading = playerState.rememberIsLoading()
            val showLoader by remember { derivedStateOf { isLoading.value } }

            PlayerControls(
                onClick = {
                    if (playableItem != null) {
                        // The inline trailer's current position goes into the navigation model
                        // along with the item.
                        onTrailerClicked(PlayerNavigationModelLegacy(playableItem, playerState.currentPosition))
                    }
                },
                modifier = Modifier
                    .fillMaxHeight()
                    .graphicsLayer { alpha = transitionState.trailerAlpha }
                    .testTag("series-trailer-trailer-player"),
                playerState = playerState,
                aspectRatio = 1.77f,
                showControls = true,
                controlsModifier = Modifier.padding(end = 20.dp, bottom = 68.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                verticalAlignment = Alignment.Bottom,
            )

            AnimatedVisibility(
                visible = showLoader,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .onVisibilityChanged(0) { visible -> transitionState.onLoaderVisibilityChanged(visible) },
                    contentAlignment = Alignment.Center,
                ) {
                    LoadingIndicator()
                }
            }
        }

        // Skips the image for both a missing list and an empty list.
        if (imageUrls != null && imageUrls.isNotEmpty()) {
            RemoteImage(
                imageUrlOptions = imageUrls,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { alpha = transitionState.imageAlpha }
                    .testTag("TopImage"),
                contentScale = ContentScale.Crop,
            )
        }

        // Gradient over the top edge of the image
        Box(
            modifier = Modifier
                .height(120.dp)
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(colorResource(2131100545), colorResource(2131100544))
                    )
                ),
        )

        // The prompt is tied to having a trailer to play.
        if (playableItem != null) {
            TrailerPrompt(
                transitionState = transitionState,
                modifier = Modifier
                    .padding(top = 48.dp)
                    .statusBarPadding()
                    .align(Alignment.TopCenter),
            )
        }
    }
}

/**
 * The effect is keyed on the completion flag, so only a change to true sets Completed. Going back
 * to false leaves the state as it is.
 */
@Composable
internal fun HandleTrailerCompleted(
    playerState: ExoPlayerState?,
    transitionState: TrailerTransitionState,
) {
    val isCompleted = rememberIsPlaybackCompleted(playerState)
    LaunchedEffect(isCompleted.value) {
        if (isCompleted.value) {
            transitionState.updateState(PlaybackState.Completed)
        }
    }
}

/**
 * Runs once for each distinct state value and turns it into a player command. Both paused states
 * pause the player, and Completed rewinds to 0 and then pauses. Any other state, NotStarted
 * included, sends nothing, and a null player makes every branch a no-op.
 */
@Composable
internal fun HandleTrailerTransitionStateChanges(
    transitionState: TrailerTransitionState,
    playerState: ExoPlayerState?,
) {
    LaunchedEffect(transitionState.state) {
        when (transitionState.state) {
            PlaybackState.Paused, PlaybackState.PausedDueToScroll -> {
                playerState?.onPauseRequested(false)
            }

            PlaybackState.PlayingInline -> {
                playerState?.onPlayRequested(false)
            }

            PlaybackState.Completed -> {
                playerState?.seekTo(0L)
                playerState?.onPauseRequested(false)
            }

            else -> {}
        }
    }
}

/**
 * When the list top comes back into view, NotStarted or Paused replays the initial prompt, and
 * PausedDueToScroll resumes inline play. When it scrolls away, only PlayingInline changes, to
 * PausedDueToScroll. For example, playing, then scrolling down, then scrolling back up resumes
 * play. A trailer paused by a tap stays Paused through the same scroll, and only gets the prompt
 * again.
 */
@Composable
internal fun HandleUIStateChanges(
    isUiVisible: Boolean,
    transitionState: TrailerTransitionState,
) {
    LaunchedEffect(isUiVisible) {
        if (isUiVisible) {
            val currentState = transitionState.state
            if (currentState == PlaybackState.NotStarted || currentState == PlaybackState.Paused) {
                transitionState.job?.cancel()
                transitionState.job = transitionState.coroutineScope.launch {
                    transitionState.displayInitialPrompt()
                }
            } else if (currentState == PlaybackState.PausedDueToScroll) {
                transitionState.updateState(PlaybackState.PlayingInline)
            }
        } else if (transitionState.state == PlaybackState.PlayingInline) {
            transitionState.updateState(PlaybackState.PausedDueToScroll)
        }
    }
}

/**
 * Moves vertically by promptTranslationY and clips to corners of 16 percent. One string resource
 * is shown while playing inline or paused by scroll, and the other for every other state. A change
 * between them crossfades over 500 ms with the standard easing.
 */
@Composable
internal fun TrailerPrompt(
    transitionState: TrailerTransitionState,
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .graphicsLayer { translationY = transitionState.promptTranslationY }
            .clip(RoundedCornerShape(16))
            .onVisibilityChanged(0) { }
            .testTag("play-trailer-prompt"),
    ) {
        val promptText = when (transitionState.state) {
            PlaybackState.PausedDueToScroll, PlaybackState.PlayingInline -> stringResource(2131886894)
            else -> stringResource(2131886895)
        }
        Crossfade(
            targetState = promptText,
            animationSpec = tween(500, easing = Easings.Standard),
            label = "trailer-prompt-text",
        ) { text ->
            Text(text = text)
        }
    }
}
