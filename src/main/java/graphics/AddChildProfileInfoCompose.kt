/*
 * Builds the child-profile information screen. It shows a panel of texts with one button on the
 * right half, avatar stickers that pop in at scattered positions, and a fixed image in the
 * top-right corner. On entering the composition the screen tells its view model to restart the
 * sticker ticker. It collects the view model's state, so each new sticker list recomposes both the
 * panel and the sticker row. When the screen leaves the composition, its disposable effect result
 * records an exit event, and the panel's button takes focus at start and runs the back callback.
 */
package graphics

import androidx.compose.ui.res.stringResource
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.analytics.login.ProfileTracker
import app.compose3.PrimaryLargeSelrilixButton
import app.backdrop.Backdrop
import app.layout.animateFloatFrom
import app.backdrop.rememberBackdropState
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import coil.compose.AsyncImage
import kotlin.random.Random
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun AddChildProfileInfo(onBackClicked: () -> Unit) {
    val profileTracker = koinInject<ProfileTracker>()
    val viewModel = koinViewModel<AddChildProfileInfoViewModel>()
    // Both the panel and StickerRow read this one state value, so every tick of the view model's
    // ticker recomposes both with the new sticker list.
    val stickers = viewModel.uiState.collectAsState()

    // Keyed on Unit, so it runs once each time the screen enters the composition; each run resets
    // the stickers to a fresh list and replaces any ticker already running.
    LaunchedEffect(Unit) { viewModel.emitRandomStickers() }

    // Tracks leaving the info view once this screen leaves the composition
    DisposableEffect(Unit) { ExitInfoBackHandler(profileTracker) }

    Backdrop(state = rememberBackdropState(0), subsequentDelayMillis = 0L)

    // Background colour comes from the theme's light colour, picked by SelrilixBackgroundLambda.
    Box(modifier = Modifier.selrilixBackground(0.dp, SelrilixBackgroundLambda).fillMaxSize()) {
        // Box stacks its children in order, so the panel is drawn first, the stickers over it and
        // the baby image on top of both; the panel fills the right half of the width.
        ChildProfileInfoPanel(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxWidth(fraction = 0.5f),
            cancelClick = onBackClicked,
            addChildProfileInfoUiModel = stickers.value)

        StickerRow(stickers = stickers.value.stickers)

        // Decorative only, hence the null content description; fixed at 82 by 36 dp and inset from
        // the top-right corner by the theme's large and medium spacings.
        Image(
            painter = painterResource(id = R.drawable.ic_baby),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = LocalNrkDimensions.current.nrkLarge, end = LocalNrkDimensions.current.nrkMedium)
                .size(82.dp, 36.dp))
    }
}

/**
 * Draws one 100 dp image per sticker, each with its own fade and scale animation, placed at a
 * pseudo-random point inside the window.
 */
@Composable fun StickerRow(stickers: ArrayList<StickerUiModel>) {
    // containerSize is in pixels, the same unit that translationX and translationY use below.
    val windowWidth = LocalWindowInfo.current.containerSize.width
    val windowHeight = LocalWindowInfo.current.containerSize.height
    stickers.forEach { sticker ->
        val animatedAlphaState = animateFloatFrom(0f, 1f, tween(durationMillis = 200, easing = FastOutLinearInEasing))
        val animatedScaleState = animateFloatFrom(1.5f, 1f, spring(dampingRatio = 0.6f, stiffness = 120f))
        val modifier = Modifier
            .size(100.dp)
            .graphicsLayer {
                // Stable position per sticker within the window
                val random = Random(sticker.hashCode())
                // The seeded generator yields the same two floats on every redraw; nextFloat is in
                // [0, 1), so in a 1920-pixel-wide window a draw of 0.25 puts the sticker's left
                // edge at 480 px.
                translationX = random.nextFloat() * windowWidth
                translationY = random.nextFloat() * windowHeight
                // The animated values are read inside the graphicsLayer block, so each animation
                // frame updates only the layer instead of recomposing the row.
                alpha = animatedAlphaState.value
                scaleX = animatedScaleState.value
                scaleY = animatedScaleState.value
            }
        AsyncImage(model = sticker.avatar.images.head, contentDescription = null, modifier = modifier)
    }
}


/**
 * Lays out the title, the model's three info texts and the button in a 375 dp column, vertically
 * centred at the start of the area it is given.
 */
@Composable
fun ChildProfileInfoPanel(modifier: Modifier, cancelClick: () -> Unit, addChildProfileInfoUiModel: AddChildProfileInfoUiModel) {
    val focusRequester = remember { FocusRequester() }

    Box(modifier = modifier, contentAlignment = Alignment.CenterStart) {
        Column(modifier = Modifier.width(375.dp)) {
            Text(
                text = stringResource(R.string.profile_add_child_profile),
                modifier = Modifier.padding(top = LocalNrkDimensions.current.frontPage.gridVerticalSpacing),
                style = TypographyStyles.cache.current.title1,
            )
            // The first info text is an AnnotatedString built by the view model; the next two are
            // plain strings.
            Text(
                text = addChildProfileInfoUiModel.addChildInfoText1,
                modifier = Modifier.padding(top = LocalNrkDimensions.current.frontPage.gridVerticalSpacing),
                style = TypographyStyles.cache.current.body,
            )
            Text(
                text = addChildProfileInfoUiModel.addChildInfoText2,
                modifier = Modifier.padding(top = LocalNrkDimensions.current.frontPage.gridVerticalSpacing),
                style = TypographyStyles.cache.current.body,
            )
            Text(
                text = addChildProfileInfoUiModel.addChildInfoText3,
                modifier = Modifier.padding(top = LocalNrkDimensions.current.frontPage.gridVerticalSpacing),
                style = TypographyStyles.cache.current.body,
            )
            // The panel's only button; its click calls cancelClick, which AddChildProfileInfo
            // wires to the back callback, and its label is the shared lambda in
            // AddChildProfileInfoComposableSingletons.
            PrimaryLargeSelrilixButton(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(top = LocalNrkDimensions.current.nrkMedium),
                onClick = cancelClick,
                content = AddChildProfileInfoComposableSingletons.composableLambda,
            )
        }
    }

    // Runs after the first composition is applied, when focusRequester is already attached to the
    // button through its modifier; requesting focus during composition would come before that
    // attachment.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}
