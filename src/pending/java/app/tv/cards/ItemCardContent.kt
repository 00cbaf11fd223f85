/*
 * Renders one card in a horizontally scrolled TV row: a 16:9 image tile that can switch to inline
 * video, a title, and a favourite toggle. ItemCardContent holds state shared by every card
 * (focusState, playingIndex, the player state and the list's LazyListState) and is invoked once
 * per lazy item with that item's index. Focus on the card reports the item through onItemClick.
 * Focus on the image tile, once scrolling has stopped, claims playingIndex and calls onPlayToggle.
 * The player then plays only while the tile stays focused and the list is at rest, while the image
 * fades out over one second so the video shows through.
 */
package app.tv.cards

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.rememberLottieAnimatable
import kotlinx.coroutines.launch
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.selrilixFocusBackground
import no.renrolor.tv.core.ui.compose.modifiers.ignoreChildrenBringIntoView
import no.renrolor.tv.library.mycontent.FavoriteState
import favorites.isFavorite
import icon.TintedIcon
import image.PreloadImages
import image.RemoteImage
import locals.LocalIsDarkTheme
import app.player.ui2.LansaTorPlugUiModel
import modifier.animatedAlpha
import modifier.animatedScale
import modifier.withLink
import player.ExoPlayerState
import player.VideoPlayer
import shadow.cardShadow
import shadow.coloredShadow
import theme.AppTheme
import theme.CardEasing

/**
 * When isVideoPlaying is null, no video branch is composed and showVideo stays false, so the card
 * behaves as a plain image card.
 */
class ItemCardContent(
    val items: List<LansaTorPlugUiModel>,
    val onItemClick: (Int, LansaTorPlugUiModel) -> Unit,
    val focusState: MutableState<Boolean>,
    val isVideoPlaying: ExoPlayerState?,
    val playbackState: LazyListState,
    val onVideoEnded: (item: LansaTorPlugUiModel, index: Int, isPlaying: Boolean) -> Unit,
    val onPlayToggle: (Boolean, ExoPlayerState?) -> Unit,
    val playingIndex: MutableIntState
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val plug = items[index]
        // hasFocus is true when the card or any descendant holds focus; this flag later enables
        // the favourite button only while the card is focused.
        val isPlugFocused = remember { mutableStateOf(false) }
        // With fillMaxHeight and a width-to-height ratio of 1.54371, a 200dp-tall card is about
        // 308.7dp wide. The full-width 16:9 image then takes about 173.6dp, leaving roughly 26dp
        // for the title row.
        val cardModifier = Modifier
            .fillMaxHeight()
            .aspectRatio(1.54371f)
            .withLink(plug.link) { }
            .onFocusChanged { state ->
                isPlugFocused.value = state.hasFocus
                // The callback fires only on gaining focus. Losing focus does not reset
                // focusState.
                if (state.hasFocus) {
                    focusState.value = true
                    onItemClick(index, plug)
                }
            }
            .ignoreChildrenBringIntoView()
        Column(modifier = cardModifier, horizontalAlignment = Alignment.Start) {
            val imageInteractionSource = remember { MutableInteractionSource() }
            val isFocused by imageInteractionSource.collectIsFocusedAsState()
            // The 200ms delay applies only when focus arrives, so zoom and undimming wait briefly,
            // while leaving focus reverts at once. The spec is rebuilt on each recomposition from
            // the current isFocused.
            val focusAnimationSpec = tween<Float>(
                durationMillis = 350,
                delayMillis = if (isFocused) 200 else 0,
                easing = CardEasing
            )
            // A 1.025 target grows the tile by 2.5%, for example about 7.7dp on a 308dp-wide card.
            val imageScale by animateFloatAsState(
                targetValue = if (isFocused) 1.025f else 1.0f,
                animationSpec = focusAnimationSpec,
                label = "imageScale"
            )
            // This is the opacity of the dimming overlay drawn over the image, not of the image
            // itself.
            val imageAlpha by animateFloatAsState(
                targetValue = if (isFocused) 0.0f else 0.3f,
                animationSpec = focusAnimationSpec,
                label = "imageAlpha"
            )
            // Reading the player's state value makes this card recompose whenever playback starts
            // or stops.
            val isPlaying = isVideoPlaying != null && isVideoPlaying.isPlayingAsState().value
            // The video only shows while the card is focused and the list is at rest
            val showVideo = isPlaying && isFocused && !playbackState.isScrollInProgress
            // While focused, the image fades linearly over 1000ms to reveal the video. When
            // unfocused, the duration is 0, so it snaps back to fully opaque.
            val imageAlphaVideoPlaying by animateFloatAsState(
                targetValue = if (showVideo) 0.0f else 1.0f,
                animationSpec = tween(durationMillis = if (isFocused) 1000 else 0, easing = LinearEasing),
                label = "imageAlphaVideoPlaying"
            )
            val indication = LocalIndication.current
            // Because the clickable owns imageInteractionSource, isFocused tracks focus on this
            // tile only. A click passes showVideo as the isPlaying flag. zIndex 1 draws the scaled
            // tile and its shadow above the title row.
            val imageModifier = Modifier
                .clickable(
                    interactionSource = imageInteractionSource,
                    indication = indication,
                    onClick = { onVideoEnded(plug, index, showVideo) }
                )
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .animatedScale { imageScale }
                .cardShadow(AppTheme.shapes.medium)
                .clip(AppTheme.shapes.medium)
                .zIndex(1.0f)
            Box(modifier = imageModifier, contentAlignment = Alignment.TopStart) {
                // This branch exists only while a player is present and the tile is focused.
                // Leaving focus removes the player view and cancels both effects.
                if (isVideoPlaying != null && isFocused) {
                    val isScrolling = playbackState.isScrollInProgress
                    // Keyed on isScrolling, the effect restarts whenever scrolling starts or
                    // stops. It rereads the live flag, and when the list is at rest it claims
                    // playingIndex for this card and asks for playback.
                    LaunchedEffect(isScrolling) {
                        if (!playbackState.isScrollInProgress) {
                            playingIndex.intValue = index
                            onPlayToggle(true, isVideoPlaying)
                        }
                    }
                    // Keyed on showVideo: if scrolling begins or playback stops while the tile
                    // stays focused, the player is paused; when both conditions return, it plays
                    // again.
                    LaunchedEffect(showVideo) {
                        if (showVideo) isVideoPlaying.play() else isVideoPlaying.pause()
                    }
                    // The player fills the tile at 16:9 with a small bottom inset.
                    VideoPlayer(
                        { },
                        Modifier.fillMaxSize(),
                        isVideoPlaying,
                        16f / 9f,
                        null,
                        false,
                        true,
                        null,
                        null,
                        null,
                        false,
                        null,
                        PaddingValues(bottom = AppTheme.spacing.xxSmall)
                    )
                    val shadowOffset = 0.dp
                    val shadowBlur = 50.dp
                    val labelPadding = 7.dp
                    // The label sits bottom-left over the video, capped at 500dp wide, on a 40%
                    // black blurred shadow. It scales together with the image.
                    Text(
                        text = plug.label,
                        modifier = Modifier
                            .widthIn(shadowOffset, 500.dp)
                            .align(Alignment.BottomStart)
                            .coloredShadow(
                                Color.Black,
                                0.4f,
                                shadowBlur,
                                shadowOffset,
                                shadowOffset,
                                RoundedCornerShape(shadowBlur)
                            )
                            .padding(start = labelPadding, bottom = labelPadding)
                            .animatedScale { imageScale },
                        style = AppTheme.typography.label
                    )
                }
                // It is drawn after the video in the Box, so it covers the player until
                // imageAlphaVideoPlaying fades it out.
                RemoteImage(
                    plug.image,
                    null,
                    Modifier.fillMaxSize().animatedAlpha { imageAlphaVideoPlaying },
                    contentScale = ContentScale.FillWidth
                )
                // Dims the image while the card is not focused
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .animatedAlpha { imageAlpha }
                        .selrilixBackground(0) { },
                    contentAlignment = Alignment.TopStart
                ) {}
            }
            // weight(1f) gives this row whatever height the Column has left below the 16:9 image.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = plug.title,
                    modifier = Modifier
                        .padding(start = AppTheme.spacing.large, top = AppTheme.spacing.xSmall)
                        .weight(1f),
                    style = AppTheme.typography.title
                )
                val favoriteInteractionSource = remember { MutableInteractionSource() }
                val favoriteFocused by favoriteInteractionSource.collectIsFocusedAsState()
                val coroutineScope = rememberCoroutineScope()
                // The toggle is disabled unless the card has focus. toggleFavorite runs in the
                // remembered scope, which is cancelled when the card leaves composition.
                val favoriteModifier = Modifier
                    .offset(y = AppTheme.spacing.medium)
                    .clip(AppTheme.shapes.small)
                    .selrilixFocusBackground(RectangleShape) { favoriteFocused }
                    .clickable(
                        interactionSource = favoriteInteractionSource,
                        indication = LocalIndication.current,
                        enabled = isPlugFocused.value,
                        onClick = { coroutineScope.launch { plug.toggleFavorite() } }
                    )
                    .padding(AppTheme.spacing.small)
                Row(
                    modifier = favoriteModifier,
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    val iconPadding = AppTheme.spacing.medium
                    val iconSize = 20.dp
                    // The box fits the icon plus padding on both sides; if medium were 8dp, it
                    // would be 2×8+20 = 36dp square.
                    Box(modifier = Modifier.size(2 * iconPadding + iconSize), contentAlignment = Alignment.Center) {
                        val lottie = rememberLottieAnimatable()
                        val context = LocalContext.current
                        val favoriteState: FavoriteState = plug.favoriteState
                        // Plays the toggle animation when the favourite state changes
                        PreloadImages(favoriteState) {
                            // Runs the composition held by the animatable from the start each time
                            // favoriteState changes.
                            lottie.animate(lottie.composition)
                        }
                        // The drawable is picked by both favourite state and theme, giving four
                        // possible resources.
                        val iconPainter = if (isFavorite(favoriteState)) {
                            painterResource(if (LocalIsDarkTheme.current) 2131232040 else 2131232038)
                        } else {
                            painterResource(if (LocalIsDarkTheme.current) 2131232039 else 2131232037)
                        }
                        TintedIcon(
                            iconPainter,
                            null,
                            { if (favoriteFocused) Color.Black else Color.White },
                            Modifier
                                .clip(CircleShape)
                                .selrilixFocusBackground(RectangleShape) { favoriteFocused }
                                .padding(iconPadding)
                                .size(iconSize)
                        )
                        // wrapContentSize(unbounded = true) lets the 100dp animation overflow the
                        // smaller box, centred over the icon.
                        LottieAnimation(
                            composition = lottie.composition,
                            progress = { lottie.progress },
                            modifier = Modifier.wrapContentSize(unbounded = true).size(100.dp)
                        )
                    }
                    // Shows the favourite state as text beside the icon, inside the same clickable
                    // row.
                    LansaTorLabel(plug.favoriteState)
                }
            }
        }
    }
}
