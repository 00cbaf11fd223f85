/*
 * Renders the series page hero: a mood image that cross-fades into an inline trailer player, with
 * a buffering loader and a full-screen button over it. showMoodImageAndTrailer calls two effect
 * composables that keep TrailerTransitionState and the ExoPlayerState in step.
 * handleUiStateChanges moves the state based on whether a player exists and on the isPlaying flag,
 * and handleTrailerTransitionStateChanges answers each state by setting volume, playing, pausing
 * or rewinding the player. Timed work runs as jobs on trailerState.coroutineScope, stored in the
 * shared runningJob field, and each launch cancels the previous job first.
 */
package app.player.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.compose.ContentImage
import app.ui.compose.Loader
import no.renrolor.tv.R
import no.renrolor.tv.core.ui.compose.modifiers.handleKeyEvents
import app.ui.compose2.attemptFocus
import app.episode.item.ContentTopMoodImage
import playerstate.PlayerState
import app.theme.ColorSchemeLocal.LocalColors as ColorSchemeLocal
import app.theme.surface
import app.theme.spacingSmall
import app.theme.LocalNrkDimensions as DimensionsLocal
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource
import app.theme.toDp
import app.player.ui.TrailerTransitionState
import player.ExoPlayerState
import player.rememberIsBuffering
import series.tv.SeriesDimensionsLocal.LocalSeriesDimensions as SeriesDimensionsLocal

@Composable
fun showMoodImageAndTrailer(
    moodImage: ContentTopMoodImage?,
    trailerState: TrailerTransitionState,
    focusRequesterShowTrailer: FocusRequester,
    focusRequesterPlay: FocusRequester,
    player: ExoPlayerState?,
    isPlaying: Boolean,
    autoPlay: Boolean
) {
    val colors = ColorSchemeLocal.current
    val seriesDimensions = SeriesDimensionsLocal.current
    // The bottom padding comes from trailerState.heightOffset, converted with toDp, and is passed
    // to the player as contentPadding, so the video area follows that offset.
    val trailerAnimatedPadding = PaddingValues(
        bottom = trailerState.heightOffset.value.toDp()
    )
    // The numeric value of this height becomes the gradient's endY below.
    val size = seriesDimensions.seriesTopImageBackgroundHeight

    // Both effect composables run before the moodImage null check, so state transitions and player
    // commands still happen when no mood image is shown.
    handleUiStateChanges(player, isPlaying, trailerState, focusRequesterPlay, autoPlay)
    handleTrailerTransitionStateChanges(trailerState, player, focusRequesterPlay)

    // If we have a mood image, display it.
    moodImage?.let {
        // An aspect ratio of 1.77 makes the box roughly 16:9; at a width of 1920 the height is
        // about 1085.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.77f) // Fixed aspect ratio for the mood image
                .drawWithCache {
                    // This produces a gradient from the variable colours.
                    val gradient = Brush.verticalGradient(
                        colorStops = arrayOf(
                            0.0f to colors.surface.copy(alpha = 0.0f),
                            0.4f to colors.surface.copy(alpha = trailerState.gradientAlpha),
                            0.8f to colors.surface.copy(alpha = trailerState.gradientAlpha),
                            1.0f to colors.surface.copy(alpha = 1f),
                        ),
                        startY = 200f,
                        endY = size.value // Offset the gradient to start halfway down the box
                    )
                    // The gradient has four stops. It is transparent at the top, holds
                    // trailerState.gradientAlpha between 0.4 and 0.8, and is fully opaque at the
                    // bottom, between y 200 and the background height.
                    onDrawBehind {
                        // This draws the gradient over the background.
                        drawRect(gradient)
                    }
                },
            contentAlignment = Alignment.TopStart,
            content = {
                if (player != null) {
                    // The loader and the player are composed only when a player exists; without
                    // one, only the mood image and button are drawn.
                    val isBuffering = player.rememberIsBuffering()
                    val showLoader by remember {
                        // The loader shows only while the player buffers and the trailer has left
                        // NotStarted. Buffering during an unstarted preload therefore shows no
                        // spinner.
                        derivedStateOf { isBuffering.value && trailerState.getState() != PlayerState.NotStarted }
                    }
                    PlayerPlatform(
                        modifier = Modifier
                            .graphicsLayer {
                                // The player's opacity is trailerState.alpha, and the mood image
                                // uses the complement, so the two always sum to one. For example,
                                // alpha 0.25 gives a faint trailer over an image at 0.75.
                                alpha = trailerState.alpha
                            }
                            .testTag("series-trailer-trailer-player"),
                        onClick = {},
                        player = player,
                        aspectRatio = 1.77f,
                        showControls = false,
                        isTrailer = true,
                        contentPadding = trailerAnimatedPadding,
                    )

                    androidx.compose.animation.AnimatedVisibility(
                        visible = showLoader,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize(1f)
                                .handleKeyEvents(0) { trailerState.isFullScreen },
                            contentAlignment = Alignment.Center
                        ) {
                            // The loader is centred in a box that fills the hero area, and it
                            // fades in and out with showLoader.
                            Loader()
                        }
                    }
                }
                // Draw the hero image in the background.
                ContentImage(
                    modifier = Modifier
                        .fillMaxWidth() // Fill the width of the box.
                        .aspectRatio(1.77f)
                        .zOrder(-1f)
                        .graphicsLayer {
                            // The image uses the complement of trailerState.alpha, so it is fully
                            // visible at alpha 0 and gone at alpha 1.
                            alpha = 1f - trailerState.alpha
                        }
                        .testTag("series-trailer-mood-image"),
                    image = it.landscapeImage,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )

                // Full-screen button on top of the trailer.
                showFullScreenButton(
                    trailerState,
                    focusRequesterShowTrailer,
                    focusRequesterPlay,
                    Modifier.align(Alignment.TopCenter),
                )
            }
        )
    }
}

@Suppress("CyclomaticComplexMethod")
@Composable
fun handleUiStateChanges(
    player: ExoPlayerState?,
    isPlaying: Boolean,
    trailerState: TrailerTransitionState,
    focusRequesterPlay: FocusRequester,
    autoPlay: Boolean
) {
    // The effect is keyed on the player, isPlaying and the current state. A change to any key
    // cancels the running block, including a pending 3000 ms delay, and starts it again.
    LaunchedEffect(player, isPlaying, trailerState.getState()) {
        val state = trailerState.getState()
        // With no player, an active trailer is pushed to Paused. From FullScreen, focus also moves
        // to the play action.
        if (player == null) {
            // If there's no player, we should show the mood image and CTA.
            if (state == PlayerState.PlayingInline) {
                trailerState.updateState(PlayerState.Paused) // Pause the trailer, then show the CTA.
            } else if (state == PlayerState.FullScreen) {
                trailerState.updateState(PlayerState.Paused) // Pause the trailer, then show the CTA.
                focusRequesterPlay.attemptFocus("series-page-trailer-completed")
            } else if (state == PlayerState.NotStarted && !isPlaying && trailerState.isFullScreen) {
                // If the trailer is not started and we have no player, we should show the CTA and start the trailer timer.
                delay(3000)
                // If the keys change within the 3 s delay, the block is cancelled before this
                // point. In that case no prompt job starts and autoPlay is not applied.
                trailerState.runningJob?.cancel() // Cancel any existing job.
                // The prompt job shares runningJob with the cross-fade job, so starting one
                // cancels the other.
                trailerState.runningJob =
                    trailerState.coroutineScope.launch { displayPromptCoroutine(trailerState) } // Start the coroutine.
                // Transition when the state is NotStarted.
                if (autoPlay) trailerState.updateState(PlayerState.PlayingInline)
            }
            // The return skips the player-driven transitions below, which need a player.
            return@LaunchedEffect
        }

        // This should be the after the player is rendered.
        if (!isPlaying && state == PlayerState.Paused) {
            trailerState.updateState(PlayerState.PlayingInline) // Start the trailer.
        } else if (isPlaying && state == PlayerState.PlayingInline) {
            trailerState.updateState(PlayerState.Paused)
        }
    }
}

@Suppress("CyclomaticComplexMethod")
@Composable
fun handleTrailerTransitionStateChanges(
    trailerState: TrailerTransitionState,
    player: ExoPlayerState?,
    focusRequesterPlay: FocusRequester,
) {
    // isPlaying is null when there is no player, so the second effect below never starts a
    // cross-fade in that case.
    val isPlaying: State<Boolean>? = player?.rememberIsPlaying()
    // The effect is keyed only on the state, so replacing the player without a state change does
    // not reissue these commands.
    LaunchedEffect(trailerState.getState()) {
        val state = trailerState.getState()

        when (state) {
            PlayerState.FullScreen -> {
                // Full screen plays with sound, and inline playback below is muted at volume 0.
                player?.setVolume(1f) // Set the volume to full.
                player?.onPlayRequested(false)
            }

            PlayerState.PlayingInline -> {
                // When playing inline, mute the player and start playback.
                player?.setVolume(0f) // Mute the player.
                player?.onPlayRequested(false) // Start playback.
            }

            // ExitedFullScreen and Paused both only pause. Volume stays at its last setting until
            // the next FullScreen or PlayingInline.
            PlayerState.ExitedFullScreen,
            PlayerState.Paused -> {
                player?.onPauseRequested(false) // Pause the player.
            }

            PlayerState.NotStarted -> {
                // Nothing to do before the trailer has started.
            }

            // On completion, focus moves to the actions row and the player is rewound to 0 and
            // paused, ready for a later replay.
            PlayerState.Completed -> {
                // Request focus on the actions row if the trailer is completed.
                focusRequesterPlay.attemptFocus("series-page-trailer-completed")
                // Rewind and pause the player.
                player?.seekTo(0L)
                player?.onPauseRequested(false)
            }
        }
    }

    // The value is read during composition so that the next effect restarts whenever playback
    // starts or stops.
    val isPlayingValue = isPlaying?.value
    LaunchedEffect(isPlayingValue) {
        // The cross-fade job starts only once playback is actually running while the state is
        // PlayingInline. It replaces any prompt job held in runningJob.
        if (isPlaying?.value == true && trailerState.getState() is PlayerState.PlayingInline) {
            trailerState.runningJob?.cancel() // Cancel any existing job.
            trailerState.runningJob =
                trailerState.coroutineScope.launch { crossFadeDelayCoroutine(trailerState) } // Start the coroutine.
        }
    }
}

@Composable
fun showFullScreenButton(
    trailerState: TrailerTransitionState,
    focusRequester: FocusRequester,
    focusRequesterPlay: FocusRequester,
    modifier: Modifier
) {
    // Full-screen mode is read from the state type on each recomposition.
    val isFullScreen = trailerState.getState() is PlayerState.FullScreen
    ConditionalEffect(
        condition = isFullScreen,
        update = { focusRequesterPlay },
    )
    Box(
        modifier
            .padding(top = 24.dp)
            .graphicsLayer {
                // The button follows the trailer's opacity, so it is invisible while only the mood
                // image shows.
                alpha = trailerState.alpha
            }
            .withShape(roundedShape(16))
            .handleKeyEvents(0) { false }
            .focusRequester(focusRequester)
            .onFocusChanged {
                // Focus changes are reported to the state holder. It alone decides what happens
                // when the button gains or loses focus.
                trailerState.onFullScreenButtonFocusChanged(it.isFocused)
            }
            .focusProperties {
                // Left, right and down all lead to the play action. Up is left to default focus
                // search.
                left = focusRequesterPlay
                right = focusRequesterPlay
                down = focusRequesterPlay
            }
            .focusable()
            .testTag("series-trailer-full-screen-button"),
        contentAlignment = Alignment.TopStart
    ) {
        val typography = TypographyStyles.cache.current
        val dimensions = DimensionsLocal.current

        // Color.Unspecified lets the label take its colour from title1, or from the content colour
        // if the style sets none.
        Text(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = dimensions.spacingSmall),
            // Text style.
            style = typography.title1,
            color = Color.Unspecified,
            // Text content: the full-screen button label.
            text = stringResource(R.string.trailer_fullscreen_label),
        )
    }
}
