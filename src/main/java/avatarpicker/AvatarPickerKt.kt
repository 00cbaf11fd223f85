/*
 * Compose screens for choosing an avatar: a row of hovering avatar plugs under a fading title, an
 * error screen with a looping placeholder figure, and a particle reveal for the chosen avatar. The
 * caller's list of AvatarUiModel drives everything. A model whose animationState is
 * AvatarPickerActionSecond counts as selected, which fades the title and cancel button and is the
 * avatar SelectedAvatarAnimation looks for. Clicking a plug reports onAvatarClick at once, plays
 * that plug's own exit animation and only then calls onExitAnimationFinished. Each plug writes its
 * loaded image into the shared model's bitmap field, and the reveal later reads that field to
 * texture its paint.
 */
package avatarpicker

import app.theme.LocalNrkDimensions
import app.compose3.StyledText
import android.graphics.BitmapShader
import android.graphics.PointF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.SuccessResult
import app.compose3.ClickableButton as FargerikButton
import androidx.compose.ui.draw.drawBehind as drawWithFunction
import app.ui.compose.InitialFocusContainer as FocusGroup
import app.ui.focus.initialFocusModifier
import androidx.compose.runtime.LaunchedEffect as KeyedLaunchedEffect
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import modifiers.alpha as lazyAlpha
import no.renrolor.tv.R
import no.renrolor.tv.core.profiles.Avatar
import scrolling.LocalListScroller
import app.ui.system.SystemBarsEffect
import app.theme.ColorSchemeLocal
import app.theme.TypographyStyles
import app.theme.dpToPx
import kotlin.math.sin

/**
 * Lays out the background, logo, title, avatar row and optional cancel button; enabled only
 * decides whether the cancel button is composed, while the plugs stay clickable either way.
 */
@Composable
fun AvatarPicker(
    avatars: ImmutableList<AvatarUiModel>,
    onExitAnimationFinished: (Avatar) -> Unit,
    onCancelClick: () -> Unit,
    onAvatarClick: (Avatar) -> Unit,
    enabled: Boolean,
) {
    SystemBarsEffect()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .paint(painterResource(R.drawable.avatar_picker_background)),
    ) {
        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = LocalNrkDimensions.current.nrkLarge, end = LocalNrkDimensions.current.nrkLarge),
        )
        // The title fades out as soon as an avatar has been selected
        val textAlpha = animateFloatAsState(
            targetValue = if (avatars.any {
                    // The when is exhaustive over the three AvatarPickerAction values, so adding a
                    // value forces a decision here; for example, one avatar in the Second state
                    // gives a target of 0f and the title fades out over 300 ms.
                    when (it.animationState) {
                        AvatarPickerAction.AvatarPickerActionThird, AvatarPickerAction.AvatarPickerActionFirst -> false
                        AvatarPickerAction.AvatarPickerActionSecond -> true
                    }
                }
            ) 0f else 1f,
            animationSpec = tween(durationMillis = 300),
            label = "TextAlphaAnim",
        )
        StyledText(
            text = stringResource(R.string.avatar_picker_title),
            modifier = Modifier
                .padding(top = LocalNrkDimensions.current.nrkMedium)
                .wrapContentSize()
                .lazyAlpha { textAlpha.value }
                .align(Alignment.TopCenter),
            color = { white },
            style = TypographyStyles.cache.current.headline,
        )
        val infiniteTransition = rememberInfiniteTransition(label = "Hovering")
        // Each avatar gets a random phase so they do not hover in sync
        val hoverOrder = remember(avatars) {
            val indices = ArrayList<Int>()
            avatars.forEachIndexed { index, _ ->
                indices.add(index)
            }
            // The shuffled indices are a permutation of 0 until n and serve as phase offsets in
            // radians: with three avatars shuffled to [2, 0, 1], avatar 0 hovers as sin(t + 2).
            // The list is rebuilt only when avatars changes, so its size always matches the row.
            indices.shuffle()
            mutableStateOf(indices.toImmutableList())
        }
        // The value rises by 1000 over 500000 ms, i.e. 2 units per second, so one sine period (2π)
        // takes about 3.1 s; Reverse then runs it back down instead of jumping to 0.
        val hoverOffset = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 1000f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 500000, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse,
            ),
            label = "Hovering",
        )
        val listState = rememberLazyListState()
        // coerceAtLeast(0) maps "no avatar with initial focus" (-1) to the first item, so the initial focus
        // never points at a negative index.
        val selectedIndex = avatars.indexOfFirst { it.hasInitialFocus }.coerceAtLeast(0)
        // The 0 here matches the 0 passed to initialFocusModifier for every item, so the initial
        // focus pair picks out the item at selectedIndex.
        FocusGroup(initialFocus = 0 to selectedIndex) {
            LazyRow(
                state = listState,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // hoverOffset is passed as a lambda and only read inside the plug's graphicsLayer,
                // so each frame of the hover updates the layer without recomposing the row.
                itemsIndexed(avatars) { index, avatar ->
                    AvatarPickerPlug(
                        modifier = initialFocusModifier(0, index, Modifier),
                        avatar = avatar,
                        onExitAnimationFinished = onExitAnimationFinished,
                        startPadding = 0.dp,
                        endPadding = 0.dp,
                        hoverOffset = { sin(hoverOffset.value + hoverOrder.value[index]) },
                        onAvatarClick = onAvatarClick,
                    )
                }
            }
            if (enabled) {
                // The cancel button reuses the title's alpha, so it fades out together with the
                // title once an avatar is selected.
                FargerikButton(
                    modifier = Modifier.lazyAlpha { textAlpha.value },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    onClick = onCancelClick,
                    content = { CancelButtonLabel() },
                )
            }
        }
        val listScroller = LocalListScroller.current
        // Keyed on Unit, the scroll runs once when the picker enters composition; later changes to
        // avatars do not trigger another scroll.
        LaunchedEffect(Unit) {
            listScroller.scrollTo(listState, avatars)
        }
    }
}

/**
 * Shows the title, the looping placeholder figure, an error message and a retry button, and moves
 * focus to the retry button.
 */
@Composable
fun AvatarPickerErrorScreen(
    onErrorRetryClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        StyledText(
            text = stringResource(R.string.avatar_picker_title),
            modifier = Modifier
                .padding(top = LocalNrkDimensions.current.nrkMedium)
                .wrapContentSize(),
            color = { white },
            style = TypographyStyles.cache.current.headline,
        )
        PlaceHolderAvatarAnimation()
        StyledText(
            text = stringResource(R.string.avatar_picker_error_message),
            modifier = Modifier
                .padding(top = LocalNrkDimensions.current.nrkMedium)
                .wrapContentSize()
                .align(Alignment.CenterHorizontally),
            color = { white },
            style = TypographyStyles.cache.current.body,
        )
        val focusRequester = remember { FocusRequester() }
        // The effect runs after the first composition, when the requester is already attached to
        // the button below, so requestFocus finds its target; it runs only once.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        FargerikButton(
            modifier = Modifier
                .wrapContentWidth()
                .focusRequester(focusRequester)
                .padding(horizontal = 24.dp, vertical = 18.dp)
                .align(Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly,
            onClick = onErrorRetryClick,
            content = { RetryButtonLabel() },
        )
    }
}

/**
 * One clickable 133 by 200 dp cell: a frame that crossfades with focus, and the avatar figure,
 * which rises with shadow elevation when focused, hovers, and plays an exit animation after a
 * click.
 */
@Composable
fun AvatarPickerPlug(
    modifier: Modifier,
    avatar: AvatarUiModel,
    onExitAnimationFinished: (Avatar) -> Unit,
    startPadding: Dp,
    endPadding: Dp,
    hoverOffset: () -> Float,
    onAvatarClick: (Avatar) -> Unit,
) {
    // Keyed on avatar, so a new model gets a fresh interaction source and starts out unfocused.
    val interactionSource = remember(avatar) { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState()
    // shadowElevation in graphicsLayer is in pixels, so 20 dp is converted before it becomes the
    // spring target.
    val elevation = animateFloatAsState(
        targetValue = if (isFocused.value) dpToPx(20.dp) else 0f,
        animationSpec = spring(dampingRatio = 0.8f, stiffness = 500f),
        label = "Elevation",
    )
    // Once set to true this flag is never reset, so further clicks still call onAvatarClick, but
    // they do not restart the exit effect because its key stays true.
    val isExiting = remember { mutableStateOf(false) }
    Box(
        modifier = modifier
            .padding(start = startPadding, end = endPadding)
            .size(width = 133.dp, height = 200.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    isExiting.value = true
                    onAvatarClick(avatar.avatar)
                },
            )
            .clipToBounds(),
    ) {
        Crossfade(targetState = isFocused.value, label = "Crossfade focus") { focused ->
            AvatarPlugFrame(isFocused = focused)
        }
        val exitOffset = remember { mutableFloatStateOf(0f) }
        val exitAlpha = remember { mutableFloatStateOf(1f) }
        val exitScale = remember { mutableFloatStateOf(1f) }
        // The first composition runs this with false and returns at once; setting the flag
        // restarts the effect with true. Negative offsets move the image up, and the three stages
        // take 600, 50 and 450 ms, 1100 ms in all.
        KeyedLaunchedEffect(isExiting.value) {
            if (!isExiting.value) {
                return@KeyedLaunchedEffect
            }
            // Jump up, drop slightly, then fall out of view before reporting the selection
            animate(
                initialValue = 0f,
                targetValue = -100f,
                animationSpec = tween(
                    durationMillis = (1000 * 0.6).toInt(),
                    easing = CubicBezierEasing(0.215f, 0.61f, 0.355f, 1f),
                ),
            ) { value, _ ->
                exitOffset.floatValue = value
            }
            // Starting from the current offset (-100 after the first stage) keeps the motion
            // continuous between stages.
            animate(
                initialValue = exitOffset.floatValue,
                targetValue = 50f,
                animationSpec = tween(
                    durationMillis = (1000 * 0.05).toInt(),
                    easing = LinearEasing,
                ),
            ) { value, _ ->
                exitOffset.floatValue = value
            }
            // Alpha and scale follow the offset: at 215 both are 0.5 and at 430 both reach 0. This
            // stage starts at 50, so at its first frame both are already about 0.88.
            animate(
                initialValue = exitOffset.floatValue,
                targetValue = 430f,
                animationSpec = tween(
                    durationMillis = (1000 * 0.45).toInt(),
                    easing = CubicBezierEasing(0.215f, 0.61f, 0.355f, 1f),
                ),
            ) { value, _ ->
                exitOffset.floatValue = value
                exitAlpha.floatValue = 1f - value / 430f
                exitScale.floatValue = 1f - value / 430f
            }
            // This runs only if all three animations complete; if the plug leaves composition
            // first, the coroutine is cancelled and the callback is never made.
            onExitAnimationFinished(avatar.avatar)
        }
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(avatar.avatar.images.figure)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .listener(object : ImageRequest.Listener {
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        // A non-bitmap drawable stores null, which makes the reveal fall back to a
                        // plain colour fill.
                        avatar.bitmap = (result.drawable as? BitmapDrawable)?.bitmap
                    }
                })
                .build(),
            contentDescription = avatar.avatar.description,
            modifier = Modifier
                .graphicsLayer {
                    // Reading every state inside the layer block keeps the hover, exit motion and
                    // elevation in the draw phase. The hover sine only spans -1 to 1, so it moves
                    // the image by at most one pixel either way.
                    translationY = hoverOffset() + exitOffset.floatValue
                    shadowElevation = elevation.value
                    alpha = exitAlpha.floatValue
                    scaleX = exitScale.floatValue
                    scaleY = exitScale.floatValue
                }
                .padding(LocalNrkDimensions.current.nrkLarge)
                .width(105.dp)
                .height(103.dp)
                .align(Alignment.BottomCenter),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * Animates the given Animatable to targetValue once, on first composition; later changes to
 * targetValue or animationSpec are ignored because the effect is keyed on Unit.
 */
@Composable
fun AnimateOnLaunch(
    animatable: Animatable<Float, AnimationVector1D>,
    targetValue: Float,
    animationSpec: TweenSpec<Float>,
) {
    LaunchedEffect(Unit) {
        animatable.animateTo(targetValue, animationSpec)
    }
}

/**
 * Draws nothing when no avatar is in the Second state. Otherwise it builds the particle animation
 * once per selected avatar, starts emission and calls onAnimationComplete after
 * completionDelayMillis.
 */
@Composable
fun SelectedAvatarAnimation(
    avatars: ImmutableList<AvatarUiModel>,
    onAnimationComplete: () -> Unit,
    modifier: Modifier,
    origin: Float,
    completionDelayMillis: Long,
) {
    val selectedAvatar = avatars.firstOrNull { it.animationState == AvatarPickerAction.AvatarPickerActionSecond }
    if (selectedAvatar != null) {
        // The bitmap is read at composition time and captured by the remember block below, so an
        // image that finishes loading after the reveal is built does not change the paint.
        val bitmap = selectedAvatar.bitmap
        val density = LocalContext.current.resources.displayMetrics.density
        val selrilixColors = ColorSchemeLocal.LocalColorsState.current
        val revealAnimation = remember(selectedAvatar) {
            // Origin is used for both coordinates, so the particles start on the diagonal point
            // (origin, origin), scaled by the display density passed in.
            ProfilePickerParticles(density, PointF(origin, origin)).also { animation ->
                val paint = animation.paint
                // Without a loaded avatar image the reveal is filled with a plain colour
                if (bitmap == null) {
                    paint.color = selrilixColors.value.medium.toArgb()
                } else {
                    paint.color = android.graphics.Color.WHITE
                    // REPEAT tiling fills any particle area larger than the bitmap with copies of
                    // the avatar image; the white paint colour lets the shader's pixels show
                    // through.
                    paint.shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                }
            }
        }
        LaunchedEffect(Unit) {
            revealAnimation.emitParticles()
        }
        // A separate effect keeps the completion timer independent of emission, so
        // onAnimationComplete fires after completionDelayMillis whether or not emission has
        // finished.
        LaunchedEffect(Unit) {
            delay(completionDelayMillis)
            onAnimationComplete()
        }
        val color = selectedAvatar.restPosition
        // The Spacer only provides a canvas sized by the caller's modifier; drawing happens
        // through the native canvas, with restPosition as ParticleDrawer's second argument.
        Spacer(modifier = modifier.drawWithFunction { drawIntoCanvas { ParticleDrawer(revealAnimation, color)(it.nativeCanvas) } })
        revealAnimation.SwooshUpwards(800L)
    }
}

/**
 * Loops a placeholder figure that peeks up out of its frame, starting hidden 100 dp low and then,
 * once each 9.9 s cycle, rising to 50 dp and settling at 65 dp.
 */
@Composable
fun PlaceHolderAvatarAnimation() {
    val offsetY = remember { mutableStateOf(100.dp) }
    // keyframes with no frames only interpolates from the current value to each new target over
    // the spec's default duration.
    val animatedOffsetY = animateDpAsState(
        targetValue = offsetY.value,
        animationSpec = keyframes { },
    )

    LaunchedEffect(Unit) {
        // Each loop spends 100 + 800 + 9000 = 9900 ms. The start at 100 dp is shown only once;
        // after that every cycle moves 65 to 50 to 65.
        while (true) {
            delay(100)
            offsetY.value = 50.dp
            delay(800)
            offsetY.value = 65.dp
            delay(9000)
        }
    }

    Box(contentAlignment = Alignment.BottomCenter) {
        // The clip cuts off whatever the offsets push below this 300 by 200 dp box, so a larger
        // figure offset hides more of the figure: 100 dp hides about 100 of its 124 dp, and 50 dp
        // hides about half.
        Box(
            modifier = Modifier
                .clip(RectangleShape)
                .width(300.dp)
                .height(200.dp),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Offsetting the frame 69 dp down lets the clip cut off its lower part, so only its
            // top shows around the figure.
            Image(
                painter = painterResource(R.drawable.avatar_placeholder_frame),
                contentDescription = null,
                modifier = Modifier
                    .size(150.dp)
                    .offset(y = 69.dp)
                    .align(Alignment.BottomCenter),
            )
            Image(
                painter = painterResource(R.drawable.avatar_placeholder_figure),
                contentDescription = null,
                modifier = Modifier
                    .width(135.dp)
                    .height(124.dp)
                    .offset { IntOffset(0, animatedOffsetY.value.roundToPx()) },
            )
        }
        // The ground sits outside the clipped box, so it stays fully visible while the figure
        // moves.
        Image(
            painter = painterResource(R.drawable.avatar_placeholder_ground),
            contentDescription = null,
            modifier = Modifier
                .width(133.dp)
                .height(18.dp)
                .offset(y = 7.dp),
        )
    }
}
