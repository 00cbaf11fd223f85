/*
 * Shows a trailer that cross-fades between two still image layers and a video player stacked in
 * one box. FullscreenTrailer and PlayerTrailer both hand off to CrossFadeTrailer: the first gives
 * promotion pages from which a playback item is resolved, the second gives a ready playback item.
 * CrossFadeTrailer keeps one remembered CrossFadeTrailerState, feeds it the current item and
 * images, and decides from lifecycle, activity and end-of-trailer whether a player exists. When
 * the player starts or stops playing it tells the state, which then drives the layer contents,
 * alphas and click handling read back during drawing.
 */
package app.plugs

import android.text.Layout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.common.ImageSet2
import app.common.ImageSource
import app.common.PlayableItem
import app.layout.overlayContentPadding
import app.playback.rememberPlaybackItem
import app.player.TrailerPlayer
import app.player.rememberTrailerPlayerState
import app.player.status.PlayerStatus
import app.settings.LocalMediaDisabled
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.LocalDimensions
import app.ui.compose.ResponsiveImage
import app.ui.modifier.fadeAlpha
import app.ui.placeholder.placeholder
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import no.renrolor.tv.library.player.PlaybackItem
import player.trailer.PromotionSection

/**
 * Passes a null playback item, so CrossFadeTrailer resolves the trailer from pages; positionMs is
 * forwarded unchanged.
 */
@Composable
fun FullscreenTrailer(
    item: PlayableItem,
    isPlaying: Boolean,
    onFullscreenClick:(PlayableItem)-> Unit,
    images: ImageSet2,
    pages: PromotionSection.Pages?,
    modifier: Modifier = Modifier,
    image: ImmutableList<ImageSet2> = persistentListOf(),
    aspectRatio: Float = 16f / 9f,
    isFullscreen: Boolean,
    overlayModifier: Modifier = Modifier.padding(overlayContentPadding()),
    positionMs: Long,
    showControls: Boolean,
    alignment: Layout.Alignment? = Layout.Alignment.ALIGN_CENTER,
    padding: PaddingValues = PaddingValues(bottom = LocalDimensions.current.contentBottomPadding),
    onTap: (Int) -> Unit = {}
) {
    CrossFadeTrailer(
        item = item,
        isPlaying = isPlaying,
        onFullscreenClick = onFullscreenClick,
        images =  images ,
        playbackItem = null,
        pages = pages,
        modifier =modifier ,
        image = image,
        aspectRatio = aspectRatio ,
        isFullscreen = isFullscreen,
        overlayModifier = overlayModifier,
        positionMs = positionMs ,
        showControls = showControls,
        alignment = alignment,
        padding = padding,
        onTap =  onTap
    )
}

/**
 * Passes null pages, so the given playbackItem is played as is, and the position handed to the
 * state is always 0.
 */
@Composable
fun PlayerTrailer(
    item: PlayableItem,
    isPlaying: Boolean,
    onFullscreenClick:(PlayableItem)-> Unit,
    images: ImageSet2,
    playbackItem: PlaybackItem,
    modifier: Modifier,
    image: ImmutableList<ImageSet2>,
    aspectRatio: Float = 16f / 9f,
    isFullscreen: Boolean,
    overlayModifier: Modifier = Modifier.padding(overlayContentPadding()),
    showControls: Boolean,
    alignment: Layout.Alignment?,
    padding: PaddingValues,
    onTap: (Int) -> Unit
) {
    CrossFadeTrailer(
        item = item,
        isPlaying = isPlaying,
        onFullscreenClick = onFullscreenClick,
        images =  images ,
        playbackItem = playbackItem,
        pages = null,
        modifier =modifier ,
        image = image,
        aspectRatio = aspectRatio ,
        isFullscreen = isFullscreen,
        overlayModifier = overlayModifier,
        positionMs = 0L,
        showControls = showControls,
        alignment = alignment,
        padding = padding,
        onTap =  onTap
    )
}

/**
 * Both entry points end here; exactly one of playbackItem and pages is expected to be non-null,
 * and pages wins when both are set.
 */
@Composable
fun CrossFadeTrailer(
    item: PlayableItem,
    isPlaying: Boolean,
    onFullscreenClick:(PlayableItem)-> Unit,
    images: ImageSet2,
    playbackItem: PlaybackItem?,
    pages: PromotionSection.Pages?,
    modifier: Modifier,
    image: ImmutableList<ImageSet2>,
    aspectRatio: Float,
    isFullscreen: Boolean,
    overlayModifier: Modifier,
    positionMs: Long,
    showControls: Boolean,
    alignment: Layout.Alignment?,
    padding: PaddingValues,
    onTap: (Int) -> Unit
) {
    val scope = rememberCoroutineScope()
    val inspectionMode = LocalInspectionMode.current
    // Remembered without keys, so the scope and inspection flag from the first composition are
    // kept for the life of this call site.
    val state = remember { CrossFadeTrailerState(scope, inspectionMode) }
    // Re-runs only when item, isPlaying or images change; a change to the image list alone does
    // not trigger an update.
    LaunchedEffect(item, isPlaying, images) {
        state.update(item, isPlaying, images, image)
    }

    // A player only exists while the state is active, the screen is resumed and the trailer has not ended
    val playerState = if (LocalMediaDisabled.current) {
        null
    } else {
        val activeItem = state.item.value
        val isActive = state.isActive.value
        // Keyed on the active item, so a trailer that ended for one item does not block playback
        // once the state switches to another item.
        val hasEnded = remember(activeItem) { mutableStateOf(false) }
        val trailerItem = if (pages != null) rememberPlaybackItem(activeItem, pages).value else playbackItem
        val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateFlow.collectAsState()
        // Example: the screen drops from RESUMED to STARTED, itemToPlay becomes null and the
        // branch holding the player leaves composition; on returning to RESUMED a player is
        // remembered and loaded again.
        val itemToPlay = remember(trailerItem, lifecycleState, isActive, hasEnded.value) {
            if (isActive && !hasEnded.value) {
                when (lifecycleState) {
                    Lifecycle.State.DESTROYED,
                    Lifecycle.State.INITIALIZED,
                    Lifecycle.State.CREATED,
                    Lifecycle.State.STARTED -> null
                    Lifecycle.State.RESUMED -> trailerItem
                }
            } else {
                null
            }
        }
        if (itemToPlay == null) {
            null
        } else {
            // May yield null, which is why the calls below use safe calls.
            val player = rememberTrailerPlayerState()
            // Loads again whenever the item to play changes, reusing the same player.
            LaunchedEffect(player, itemToPlay) {
                player?.load(itemToPlay)
            }
            val status = player?.statusAsState()?.value
            // Once the trailer ends, hasEnded turns itemToPlay to null, so the player is removed
            // until the active item changes.
            LaunchedEffect(status) {
                if (status == PlayerStatus.Ended) hasEnded.value = true
            }
            player
        }
    }

    // Null when there is no player, which makes the visibility below false.
    val playerStatus = playerState?.statusAsState()?.value
    // Only the Playing status counts as visible; every other status, or no player, gives false.
    val isPlayerVisible by produceState(false, playerStatus) {
        value = playerStatus == PlayerStatus.Playing
    }
    // Each visibility change is reported with the start position, images and tap callback so the
    // state can fade the image layers against the video.
    LaunchedEffect(isPlayerVisible) {
        state.onPlayerVisibilityChanged(isPlayerVisible, positionMs, images, image, onTap)
    }

    // Children are drawn in order, so layer B lies over layer A, which lies over the player.
    Box(modifier = modifier) {
        if (playerState != null) {
            val isTv = LocalDeviceType.current == DeviceType.TV
            // isTv is captured once because remember has no keys, while derivedStateOf recomputes
            // whenever state read inside isOverlayVisible changes.
            val showOverlay by remember { derivedStateOf { state.isOverlayVisible(isTv) } }
            TrailerPlayer(
                { state.onTrailerClick(playerState, onFullscreenClick) },
                Modifier.graphicsLayer { alpha = state.trailerAlpha }.testTag("cross-fade-trailer-trailer"),
                playerState,
                aspectRatio,
                isFullscreen = isFullscreen,
                showOverlay = showOverlay,
                overlayModifier = overlayModifier,
                controlsArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                controlsAlignment = Alignment.Bottom,
                showControls = showControls,
                alignment = alignment,
                padding = padding
            )
        }
        // Both layers take their click handler from the state, so a tap is routed according to
        // which layer was tapped.
        TrailerImages(
            images = state.layerA.value,
            onClick = { state.onLayerAClick(it) },
            modifier = Modifier.fadeAlpha { state.layerAAlpha }.testTag("cross-fade-trailer-image-a")
        )
        TrailerImages(
            images = state.layerB.value,
            onClick = { state.onLayerBClick(it) },
            modifier = Modifier.fadeAlpha { state.layerBAlpha }.testTag("cross-fade-trailer-image-b")
        )
    }
}


// Display trailer image
@Composable
fun TrailerImages(images: CrossFadeTrailerState.ImageLayer?, onClick: (Int) -> Unit, modifier: Modifier) {
    // Without a layer nothing is drawn, except in previews where the empty layer shows the placeholder
    val layer = images ?: if (LocalInspectionMode.current) CrossFadeTrailerState.ImageLayer.Empty else return
    val image = layer.image
    // A missing image or disabled media leaves a placeholder box sized by the caller's modifier.
    if (image == null || LocalMediaDisabled.current) {
        Box(modifier.placeholder(RectangleShape))
    } else {
        // Fallback image sets are collected in the layer's order and passed on as one immutable
        // list.
        val fallbacks = persistentListOf<Cb.b_2<ImageSource.Variant>>().builder()
        for (fallback in layer.fallbacks) {
            fallbacks.add(fallback.images)
        }
        // Crop fills the box, and TopCenter keeps the top edge of the image when it is cut.
        ResponsiveImage(
            image.images,
            null,
            modifier.fillMaxSize(),
            0,
            fallbacks.build(),
            onClick,
            Alignment.TopCenter,
            ContentScale.Crop
        )
    }
}
