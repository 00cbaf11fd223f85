package branotec

import android.view.SurfaceView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.Row
import app.player2.NrkPlayer as Player
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions as SpacingLocals
import app.theme.TypographyStyles.cache as TypographyLocals
import app.theme.nrkStringResource as stringResource

/**
 * Content of the player box: the player view, the loader, the caption text and,
 * outside TV, the close button.
 */
class PlayerBoxContent(
    @JvmField val visibleState: MutableState<Boolean>,
    @JvmField val errorState: State<Boolean>,
    @JvmField val playerScope: Player,
    @JvmField val playerState: BranoTecViewModel,
    @JvmField val fullSize: Boolean,
    @JvmField val dimmerState: State<Boolean>,
    @JvmField val isTv: Boolean,
    @JvmField val focusState: FocusRequester,
    @JvmField val loadingState: MutableState<Boolean>,
    @JvmField val isLandscape: Boolean,
    @JvmField val isCompact: Boolean,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // The focus effect is rebuilt when visibleState or errorState changes: while visible,
        // it gives the focus back to the player box whenever the box has lost it.
        LaunchedEffect(visibleState, errorState) { ReplayLoopCoroutine(focusState, visibleState, errorState)(this) }
        val player = this.playerScope
        val viewModel = this.playerState
        val modifier = Modifier
        val fullAlpha = 1.0f
        val widthModifier = modifier.fillMaxWidth()
        val fullSize = this.fullSize
        // The first factor fills the width. The second is 1.0 in full size and 0.62 otherwise,
        // leaving 0.38 of the box for the caption offset below.
        val playerModifier = with(scope) { widthModifier.fillMaxHeight(if (fullSize) 1.0f else 0.62f).align(Alignment.Center) }
        // The player's surface takes the clip's aspect ratio (its ratio is height divided by
        // width); it stays off screen until the clip plays.
        val ratio = viewModel.selectClips()?.aspectRatio?.ratio ?: 1.0f
        val loaded = loadingState.value
        AndroidView(
            factory = { context -> SurfaceView(context).also(player::setVideoSurfaceView) },
            modifier = playerModifier.aspectRatio(1f / ratio).graphicsLayer { translationX = if (!loaded) 100000.0f else 0.0f },
        )
        // The loader is shown while loadingState is false, which is its starting value in
        // PlayerScreen.
        val showLoader = !loadingState.value
        val loaderModifier = with(scope) { modifier.align(Alignment.Center) }
        AnimatedVisibility(showLoader, loaderModifier, label = "ShowLoader") { WelcomeComposables.buttonContent(true) }
        val captionRes = viewModel.selectClips()?.textResourceId
        val topCenter = Alignment.TopCenter
        val isTv = this.isTv
        // The caption block only runs when viewModel.caption() returned a caption. Otherwise
        // captionRes stays null and no text or alpha animation is composed.
        if (captionRes != null) {
            val textRes = captionRes.toInt()
            // The caption is hidden while the player is dimmed.
            val textAlpha = animateFloatAsState(if (dimmerState.value) 0.0f else fullAlpha, label = "TextAlpha")
            val text = stringResource(textRes)
            val textStyle = TypographyLocals.current.title2
            val spacing = SpacingLocals.current
            val textModifier = with(scope) { modifier.align(if (isTv) Alignment.BottomCenter else topCenter) }
            val textInset = 41f
            // Only portrait layouts that are not compact get extraLarge spacing. Landscape or
            // compact layouts get large.
            val textPadding = if (!isLandscape && !isCompact) spacing.nrkExtraLarge else spacing.nrkLarge
            // In full size the offset is the medium spacing. Otherwise it is 0.38 of
            // the box's height, matching the 0.62 player fraction.
            val textOffset = if (fullSize) spacing.nrkMedium else (LocalConfiguration.current.screenHeightDp * 0.38f).dp
            val paddedModifier = textModifier.padding(start = textInset.dp, top = textOffset, end = textInset.dp, bottom = textPadding)
            Text(
                text, paddedModifier.graphicsLayer { alpha = textAlpha.value },
                color = ColorSchemeLocal.LocalColors.current.white, style = textStyle,
            )
        }
        // The close button is never composed on TV.
        if (!isTv) {
            val spacing = SpacingLocals.current
            val buttonModifier = with(scope) {
                modifier.padding(top = spacing.nrkSmall, end = spacing.nrkLarge).size(30.dp).align(Alignment.TopEnd)
            }
            IconButton(onClick = { visibleState.value = false }, modifier = buttonModifier) {
                Row { WelcomeComposables.overlayContent(this, ColorSchemeLocal.LocalColors.current.white) }
            }
        }
    }
}
