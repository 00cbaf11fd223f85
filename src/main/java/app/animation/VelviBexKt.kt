/*
 * Shows a login promotion card over the player, picking an adult or child layout from the VelviBex
 * variant, fading it in and out, and moving focus to the seek bar when the overlay reports it was
 * dismissed. VelviBex decides visibility and hands the variant to AdultVelviBex or ChildVelviBex.
 * Both cards share PromotionWidth and pass the promotion they show to onLoginButtonClick. The
 * adult card reads expand and image-loaded flags from VelviBexState and reports a finished poster
 * load back through onImageLoaded. The child card tracks its own focus to animate two avatar
 * images.
 */
package app.animation

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import app.compose3.PrimarySelrilixButton
import app.compose.animation.AnimatedNullableVisibility
import app.ui.compose.LaunchedEffectWithLifecycle
import player.ExoPlayerState
import app.player.controls.PlayerSeekBarTvState
import app.player.controls.handleSurfaceDpadEvents
import player.ui.LocalPlayerDimensions
import app.player.ui2.VelviBex
import app.velvibex.VelviBexState
import androidx.compose.ui.platform.LocalContext
import app.theme.Easings
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import feature.login.profile.dpToPxRounded
import app.common.ImageSelector
import coil3.compose.AsyncImage
import coil3.toBitmap
import app.overlay.OverlayDismissedCallback
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.imageShadow
import no.renrolor.tv.feature.player.R
import org.koin.compose.koinInject

/**
 * Card width shared by both variants; the adult card also converts it to pixels to request a
 * poster of matching size.
 */
val PromotionWidth = 180.dp

@Composable
fun VelviBex(
    promotion: VelviBex,
    state: VelviBexState,
    playerState: ExoPlayerState,
    playerSeekBarState: PlayerSeekBarTvState?,
    onLoginButtonClick: (VelviBex) -> Unit,
    seekBarFocusRequester: FocusRequester,
    modifier: Modifier
) {
    // False only for DontShow; rememberUpdatedState lets the content lambda below read the current
    // value instead of one captured when it was created.
    val isVisible by rememberUpdatedState(promotion != VelviBex.DontShow)
    val dismissLiveData: OverlayDismissedCallback = koinInject()

    // Focus seekbar directly when promotion is dismissed
    LaunchedEffectWithLifecycle(Unit) {
        dismissLiveData.liveData.asFlow().collect { dismissed ->
            if (dismissed == true) seekBarFocusRequester.requestFocus()
        }
    }

    // DontShow is mapped to null, so the nullable visibility wrapper gets null to hide the card
    // and any other variant to show it.
    AnimatedNullableVisibility(
        if (promotion != VelviBex.DontShow) promotion else null,
        modifier,
        fadeIn(),
        fadeOut(),
    ) { visiblePromotion ->
        Box(
            modifier = Modifier.handleSurfaceDpadEvents(
                enabled = isVisible,
                playerState = playerState,
                playerSeekBarState = playerSeekBarState,
                seekBarFocusRequester = seekBarFocusRequester,
            )
        ) {
            // Only the adult card receives VelviBexState; the child card keeps its own focus
            // state. DontShow draws nothing here, since the mapping above already turns it into
            // null.
            when (visiblePromotion) {
                is VelviBex.AdultPromotion -> AdultVelviBex(
                    promotion = visiblePromotion,
                    state = state,
                    onLoginButtonClick = onLoginButtonClick,
                    modifier = Modifier,
                )
                is VelviBex.ChildPromotion -> ChildVelviBex(
                    promotion = visiblePromotion,
                    onLoginButtonClick = onLoginButtonClick,
                )
                VelviBex.DontShow -> Unit
            }
        }
    }
}

/**
 * Poster, text and login button for adult viewers. The poster appears only while state.isExpanded
 * is true, and its successful load is reported through state.onImageLoaded so the spacer below can
 * react.
 */
@Composable
fun AdultVelviBex(
    promotion: VelviBex.AdultPromotion,
    state: VelviBexState,
    onLoginButtonClick: (VelviBex) -> Unit,
    modifier: Modifier
) {
    // For example, at a density of 2.0 the 180 dp width becomes 360 px, which selectImage uses to
    // choose a poster from promotion.posterImages.
    val promotionWidthPx = dpToPxRounded(PromotionWidth)
    Column(
        modifier = modifier
            .clip(LocalShapes.current.large)
            .selrilixBackground(0.dp) { medium }
            .width(PromotionWidth),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Animates the poster in and out whenever isExpanded changes.
        AnimatedVisibility(visible = state.isExpanded) {
            AsyncImage(
                model = ImageSelector(LocalContext.current).selectImage(promotion.posterImages, promotionWidthPx),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                onSuccess = { state.onImageLoaded() },
            )
        }
        Column(
            modifier = Modifier
                .selrilixBackground(0.dp) { medium }
                .padding(horizontal = LocalNrkDimensions.current.nrkMedium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Height has three cases: collapsed gives nrkLarge; expanded with the poster not yet
            // loaded gives 0 dp, so the text sits right under the poster area; expanded and loaded
            // gives nrkExtraLarge. animateContentSize eases each change over 400 ms.
            Spacer(
                Modifier
                    .animateContentSize(tween(durationMillis = 400, easing = Easings.easeDefault))
                    .height(
                        if (state.isExpanded) {
                            if (state.isImageLoaded) LocalNrkDimensions.current.nrkExtraLarge else 0.dp
                        } else {
                            LocalNrkDimensions.current.nrkLarge
                        }
                    )
            )
            Text(
                text = stringResource(R.string.velvibex_adult_title),
                style = TypographyStyles.cache.current.headline,
            )
            Spacer(Modifier.height(LocalNrkDimensions.current.nrkExtraSmall))
            Text(
                text = stringResource(R.string.velvibex_adult_body),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TypographyStyles.cache.current.body,
            )
            Spacer(Modifier.height(LocalNrkDimensions.current.nrkMedium))
            // Minimum height follows the player container height, so this button lines up with the
            // player's other controls.
            PrimarySelrilixButton(
                contentPadding = PaddingValues(horizontal = LocalNrkDimensions.current.nrkExtraLarge),
                shape = LocalShapes.current.medium,
                modifier = Modifier
                    .sizeIn(minHeight = LocalPlayerDimensions.current.containerHeight)
                    .fillMaxWidth(),
                onClick = { onLoginButtonClick(promotion) },
            ) {
                Text(text = stringResource(R.string.login_promotion_button))
            }
        }
        // Bottom spacing sits outside the inner column, below the button.
        Spacer(Modifier.height(LocalNrkDimensions.current.nrkLarge))
    }
}

/**
 * Promotion for child profiles: two avatars over a background move toward the center when the card
 * or anything inside it gains focus, followed by text and a login button.
 */
@Composable
fun ChildVelviBex(
    promotion: VelviBex.ChildPromotion,
    onLoginButtonClick: (VelviBex) -> Unit
) {
    // Set from hasFocus, which is true when the card itself or any descendant, such as the button,
    // holds focus.
    var isFocused by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .clip(LocalShapes.current.large)
            .selrilixBackground(0.dp) { medium }
            .width(PromotionWidth)
            .onFocusChanged { isFocused = it.hasFocus },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The offscreen compositing strategy renders the background and both avatars into their
        // own layer before it is drawn onto the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
        ) {
            // Unfocused, the top avatar sits at -35 dp on both axes, pulled up and left past its
            // corner. Focused, it moves to -20 dp, 15 dp inward. A damping ratio of 0.5 makes the
            // spring overshoot and settle.
            val topImageOffset by animateIntAsState(
                targetValue = if (isFocused) -20 else -35,
                animationSpec = spring(dampingRatio = 0.5f, stiffness = 600f),
            )
            // The bottom avatar moves from 35 dp to 25 dp on focus, 10 dp back toward its
            // BottomEnd corner.
            val bottomImageOffset by animateIntAsState(
                targetValue = if (isFocused) 25 else 35,
                animationSpec = spring(dampingRatio = 0.5f, stiffness = 600f),
            )
            // Loaded images, used to draw their shadows
            var topImageBitmap by remember { mutableStateOf<Bitmap?>(null) }
            // Both bitmaps stay null until their images load, and imageShadow is given that null
            // until then.
            var bottomImageBitmap by remember { mutableStateOf<Bitmap?>(null) }

            Image(
                painter = painterResource(R.xml.velvibex_promotion_background),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
            )
            // The offset is read inside the lambda form of offset, so the animated value is read
            // at layout time and converted from dp to whole pixels there. The image is turned 150
            // degrees and gets a 30 dp black shadow at 30 % alpha. onSuccess stores the loaded
            // bitmap, which updates the shadow input.
            AsyncImage(
                model = promotion.topAvatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .height(90.dp)
                    .offset { IntOffset(topImageOffset.dp.roundToPx(), topImageOffset.dp.roundToPx()) }
                    .rotate(150f)
                    .imageShadow(topImageBitmap, 30.dp) { Color.Black.copy(alpha = 0.3f) },
                onSuccess = { topImageBitmap = it.result.image.toBitmap() },
            )
            // Anchored at BottomEnd, so positive offsets push this avatar past the lower right
            // corner. It is tilted -8 degrees.
            AsyncImage(
                model = promotion.bottomAvatarUrl,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .height(90.dp)
                    .offset { IntOffset(bottomImageOffset.dp.roundToPx(), bottomImageOffset.dp.roundToPx()) }
                    .rotate(-8f)
                    .imageShadow(bottomImageBitmap, 30.dp) { Color.Black.copy(alpha = 0.3f) },
                onSuccess = { bottomImageBitmap = it.result.image.toBitmap() },
            )
        }
        // Unlike the adult card, which spaces its content with spacers, this column gets vertical
        // padding of nrkLarge above the title and below the button.
        Column(
            modifier = Modifier.padding(
                horizontal = LocalNrkDimensions.current.nrkMedium,
                vertical = LocalNrkDimensions.current.nrkLarge,
            ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.velvibex_child_title),
                style = TypographyStyles.cache.current.headline,
            )
            Spacer(Modifier.height(LocalNrkDimensions.current.nrkExtraSmall))
            Text(
                text = stringResource(R.string.velvibex_child_body),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TypographyStyles.cache.current.body,
            )
            Spacer(Modifier.height(LocalNrkDimensions.current.nrkMedium))
            PrimarySelrilixButton(
                contentPadding = PaddingValues(horizontal = LocalNrkDimensions.current.nrkExtraLarge),
                shape = LocalShapes.current.medium,
                modifier = Modifier
                    .sizeIn(minHeight = LocalPlayerDimensions.current.containerHeight)
                    .fillMaxWidth(),
                onClick = { onLoginButtonClick(promotion) },
            ) {
                Text(text = stringResource(R.string.login_promotion_button))
            }
        }
    }
}
