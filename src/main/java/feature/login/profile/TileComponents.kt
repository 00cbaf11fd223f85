/*
 * Draws the child and adult tiles of a TV profile picker, whose look is driven by focus and an
 * entrance animation. ChildPlugCard and AdultPlugCard each own a MutableInteractionSource whose
 * focus state feeds spring animations. Those animated values are passed down as lambdas and read
 * inside draw or graphics-layer blocks, so the avatar glow, outline and arrow follow focus frame
 * by frame. Both cards use FocusHalo for the entrance halo and FocusArrow in edit mode. Both
 * report focus gain through onFocused and clicks through onClick with the wrapped profile.
 */
package feature.login.profile

import app.compose3.StyledText
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.avatar.produceAvatarImageBitmap
import app.tasks.ColorUtils
import modifiers.alpha
import modifiers.scale
import feature.login.profile.Profile.Adult as AdultProfile
import feature.login.profile.Profile.Child as ChildProfile
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import no.renrolor.tv.R
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground
import app.profile.data.Profile
import androidx.compose.ui.text.style.TextAlign
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import app.widgets.AdultProfileIcon
import app.theme.dpToPx

/**
 * Child avatar box size; ProfileAvatar also converts it to pixels for the outline path and the
 * drawn image size.
 */
val AvatarWidth = 90.dp
val AvatarHeight = 124.dp

@Composable
fun ProfileAvatar(
    modifier: Modifier,
    figure: String?,
    bouncyFocus: () -> Float,
    smoothFocus: () -> Float,
    item: ChildProfile
) {
    // The bitmap state's value is null until an image is available; null skips the image draw and
    // keeps the fade target at 0.
    val avatarBitmap = produceAvatarImageBitmap(figure)

    // The Compose Paint and its framework paint are kept as a pair: the framework object takes the
    // shadow layer, and the Compose Paint is handed to drawPath. Both are recreated when figure
    // changes.
    val (paint, frameworkPaint) = remember(figure) {
        Paint().let { result ->
            Pair(result, result.asFrameworkPaint())
        }
    }

    val widthPx = dpToPx(AvatarWidth)
    val heightPx = dpToPx(AvatarHeight)
    val cornerRadiusPx = dpToPx(50.dp)
    // The image is placed 43 dp down and 17 dp toward negative x at the full avatar size, so part
    // of it falls outside the outline box.
    val imageTop = dpToPxRounded(43.dp)
    val imageStart = -dpToPxRounded(17.dp)

    // With the entrance active, the avatar starts 80 dp lower and springs up to 0 (damping 0.6,
    // stiffness 150) after the item's delay; otherwise start and end are both 0.
    val entranceOffset = rememberEntranceAnimatable(
        if (item.isAnimationActive) dpToPx(80.dp) else 0f,
        0f,
        spring(0.6f, 150f),
        item.animationDelay
    )

    val avatarPath = remember(figure) {
        avatarOutlinePath(CornerRadius(cornerRadiusPx), Size(widthPx, heightPx))
    }

    // Fades the image from 0 to 1 over 400 ms once the bitmap arrives, starting 20 ms after the
    // entrance delay; a delay of 300 starts the fade at 320 ms.
    val backgroundAlpha = if (avatarBitmap.value != null) 1f else 0f
    val animatedBackgroundAlpha by animateFloatAsState(
        targetValue = backgroundAlpha,
        animationSpec = tween(
            durationMillis = 400,
            delayMillis = (item.animationDelay + 20).toInt()
        ),
        label = "avatarAlpha"
    )
    val colors = ColorSchemeLocal.LocalColorsState.current

    Box(
        modifier.size(AvatarWidth, AvatarHeight)
            .drawBehind {
                // Color, focus lambdas and the entrance offset are all read inside the draw block,
                // so their per-frame changes redraw the avatar without recomposing it.
                val focusColor = colors.value.light.toArgb()

                translate(top = entranceOffset.value) {
                    // Glow behind the avatar outline follows the focus animations
                    frameworkPaint.color = focusColor
                    // The active identity keeps full glow opacity; otherwise alpha follows smooth
                    // focus, so 0.5 gives 127 of 255.
                    frameworkPaint.alpha = ((if (item.displayAsActiveIdentity) 1f else smoothFocus()) * 255f).toInt()
                    // Blur radius scales with bouncy focus, so the shadow layer is removed at 0.
                    // Because that spring is underdamped, the glow briefly grows past the 50 dp
                    // radius on focus.
                    frameworkPaint.setShadowLayer(cornerRadiusPx * bouncyFocus(), 0f, 0f, focusColor)
                    drawIntoCanvas { canvas -> canvas.drawPath(avatarPath, paint) }

                    // Drawn after the path, so the image sits on top of the glow.
                    avatarBitmap.value?.let {
                        drawImage(
                            image = it,
                            dstOffset = IntOffset(imageStart, imageTop),
                            dstSize = IntSize(widthPx.toInt(), heightPx.toInt()),
                            alpha = animatedBackgroundAlpha
                        )
                    }
                }
            }
    )
}

@Composable
fun ChildPlugCard(item: ChildProfile, onClick: (Profile) -> Unit, onFocused: () -> Unit, modifier: Modifier) {
    // isFocused comes from this source and drives every focus visual in the card.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Each focus gain calls onFocused. The indication is null, so the only focus feedback is the
    // custom animations below. Merged semantics expose the tile as one button described by the
    // name.
    Column(
        modifier
            .onFocusChanged { if (it.isFocused) onFocused() }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
            ) { onClick(item.profile) }
            .testTag("ChildPlug")
            .semantics(mergeDescendants = true) { role = Role.Button }
            .semantics { contentDescription = item.name },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box {
            // Damping 0.45 overshoots 1 before settling and gives the glow its bounce.
            // smoothFocus, with damping 0.9, barely overshoots and drives the opacities.
            val bouncyFocus = animateFloatAsState(
                if (isFocused) 1f else 0f,
                spring(0.45f, 600f),
                label = "bouncyFocus"
            )
            val smoothFocus = animateFloatAsState(
                if (isFocused) 1f else 0f,
                spring(0.9f, 600f),
                label = "smoothFocus"
            )

            // The states are passed as lambdas so ProfileAvatar reads them only while drawing.
            ProfileAvatar(
                modifier = Modifier,
                figure = item.profile.avatar?.images?.figure,
                bouncyFocus = { bouncyFocus.value },
                smoothFocus = { smoothFocus.value },
                item = item
            )

            FocusHalo(item, Modifier.align(Alignment.TopCenter))

            val subtitle = item.age
            val isExpandable = item.isInEditProfileMode

            // The age badge appears only when an age exists and the tile is not in edit mode. In
            // edit mode the age moves under the name and the arrow takes the badge's place.
            if (subtitle != null) {
                if (!isExpandable) {
                    val badgeColors = ColorSchemeLocal.LocalColorsState.current
                    // zIndex 15 keeps the badge above the avatar and halo, and its alpha follows
                    // smooth focus, so it is invisible when unfocused. The shadow and background
                    // come after the 14/106 dp offset padding, so they cover only the text and its
                    // 7 by 1 dp inner padding.
                    StyledText(
                        text = subtitle,
                        modifier = Modifier.zIndex(15f)
                            .alpha { smoothFocus.value }
                            .padding(start = 14.dp, top = 106.dp)
                            .wrapContentSize()
                            .shadow(
                                5.dp,
                                RoundedCornerShape(10),
                                ambientColor = badgeColors.value.light,
                                spotColor = badgeColors.value.light
                            )
                            .selrilixBackground(20.dp) { light }
                            .padding(horizontal = 7.dp, vertical = 1.dp)
                            .align(Alignment.CenterStart),
                        color = { whiteMedium30 },
                        textAlign = TextAlign.Center,
                        style = TypographyStyles.cache.current.label2,
                    )
                }
            }

            if (isExpandable) {
                FocusArrow(Modifier.align(Alignment.TopCenter)) { smoothFocus.value }
            }
        }

        // The name is held to one line with an ellipsis, turns white on focus, and uses the
        // headline style while focused or for the active identity.
        StyledText(
            text = item.name,
            modifier = Modifier.padding(top = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .appearWhen(item.isAnimationActive) { 0f },
            color = { if (isFocused) white else whiteMedium30 },
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = if (isFocused || item.displayAsActiveIdentity) TypographyStyles.cache.current.headline else TypographyStyles.cache.current.title3,
        )

        // Edit mode adds a detail row: the age as a caption, then, if present, the age restriction
        // as a small pill raised 1 dp.
        if (item.isInEditProfileMode) {
            Row(Modifier.padding(top = LocalNrkDimensions.current.nrkMedium)) {
                val subtitle = item.age
                if (subtitle != null) {
                    StyledText(
                        text = subtitle,
                        color = { whiteDark30 },
                        style = TypographyStyles.cache.current.caption1,
                    )
                }

                val tag = item.ageRestriction
                if (tag != null) {
                    StyledText(
                        text = tag,
                        modifier = Modifier.offset(y = (-1).dp)
                            .padding(start = LocalNrkDimensions.current.nrkMedium)
                            .selrilixShapeBackground(LocalShapes.current.small) { mediumLight10 }
                            .padding(horizontal = 5.dp, vertical = 2.dp),
                        color = { whiteMedium30 },
                        style = TypographyStyles.cache.current.label1,
                    )
                }
            }
        }
    }
}

@Composable
fun FocusArrow(modifier: Modifier, focusAmount: () -> Float) {
    val arrow = painterResource(if (LocalLayoutDirection.current == LayoutDirection.Rtl) R.drawable.ic_focus_arrow_rtl else R.drawable.ic_focus_arrow)
    // The 32 dp circle is lifted 16 dp, half its size, so it straddles the top edge of its slot.
    // Opacity is set in the graphics layer from focusAmount, so it changes without recomposition.
    FargerikIcon(
        arrow,
        null,
        { light },
        modifier.offset(y = (-16).dp)
            .size(32.dp)
            .graphicsLayer { alpha = focusAmount() }
            .selrilixShapeBackground(CircleShape) { whiteMedium30 }
            .padding(7.dp)
    )
}

@Composable
private fun FocusHalo(item: feature.login.profile.Profile, modifier: Modifier) {
    if (item.isAnimationActive) {
        // The seed is chosen once per entry into composition, so the rotation (seed times 180,
        // between -180 and 180 degrees) stays fixed across recompositions.
        val rotationSeed = remember { randomFloat(-1.0f, 1.0f) }

        // A 0 dp box with unbounded wrapping anchors the halo 57.6 dp below the top. The 192 dp
        // animation overflows around that point without changing the card's layout.
        Box(modifier.padding(top = 57.6.dp).wrapContentSize(unbounded = true).size(0.dp)) {
            // Its start is delayed by the item's animationDelay plus 150.
            RawResourceAnimation(
                R.raw.profile_halo_animation,
                Modifier.wrapContentSize(unbounded = true)
                    .width(192.dp)
                    .height(192.dp)
                    .graphicsLayer { rotationZ = rotationSeed * 180f },
                1,
                ContentScale.FillWidth,
                item.animationDelay + 150
            )
        }
    }
}

@Composable
fun AdultPlugCard(item: AdultProfile, onClick: (Profile) -> Unit, onFocused: () -> Unit, modifier: Modifier) {
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val isExpandable = item.isInEditProfileMode

    // In edit mode the tile uses a plain clickable with the theme's indication; otherwise it goes
    // through focusClickable. Both receive the same interaction source.
    Box(
        modifier.onFocusChanged { if (it.isFocused) onFocused() }
            .wrapContentWidth()
            .then(
                if (isExpandable) {
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = LocalIndication.current,
                    ) { onClick(item.profile) }
                } else {
                    Modifier.focusClickable(false, interactionSource) { onClick(item.profile) }
                }
            )
            .testTag("AdultPlug")
            .semantics(mergeDescendants = true) { role = Role.Button }
            .semantics { contentDescription = item.name },
        contentAlignment = Alignment.TopCenter
    ) {
        // The icon scale targets 1.1 on focus. smoothFocus drives the outline, the color blend and
        // the arrow.
        val scale = animateFloatAsState(if (isFocused) 1.1f else 1f, spring(0.7f, 400f), label = "scale")
        val smoothFocus = animateFloatAsState(if (isFocused) 1f else 0f, spring(0.9f, 600f), label = "smoothFocus")

        val outlineWidth = dpToPx(4.dp)
        val colors = ColorSchemeLocal.LocalColorsState.current

        // With the entrance active, the icon starts 50 dp lower and springs up to 0.
        val entranceOffset = rememberEntranceAnimatable(
            if (item.isAnimationActive) dpToPx(50.dp) else 0.0f,
            0.0f,
            spring(0.6f, 150f),
            item.animationDelay
        )
        // dpToPx(0.dp) is 0, so an animated entrance grows the icon from scale 0 to 1 with the
        // default spring; without the entrance both ends are 1.
        val entranceScale = rememberEntranceAnimatable(
            if (item.isAnimationActive) dpToPx(0.dp) else 1.0f,
            1.0f,
            spring(),
            item.animationDelay
        )

        // The frame scales by up to 5% with smooth focus, so 0.5 gives 1.025; scaleY copies
        // scaleX.
        Box(
            modifier = Modifier.size(92.5.dp, 120.dp)
                .graphicsLayer {
                    scaleX = 1f + smoothFocus.value * 0.05f
                    scaleY = scaleX
                }
                .drawBehind {
                    // The stroke is 4 dp wide with 16 dp corners (four times the width). It is
                    // fully opaque for the active identity and otherwise fades in with focus.
                    drawRoundRect(
                        color = colors.value.light,
                        cornerRadius = CornerRadius(outlineWidth * 4),
                        style = Stroke(width = outlineWidth),
                        alpha = if (item.displayAsActiveIdentity) 1f else smoothFocus.value
                    )
                }
        ) {
            // The letter icon sits at the frame's bottom center, 5 dp lower, and its color moves
            // from white to light as focus rises. Focus scale comes from the scale modifier, and
            // entrance motion from the graphics layer after it.
            AdultProfileIcon(
                item.displayLetter,
                { ColorUtils.lerp(white, light, smoothFocus.value) },
                Modifier.size(56.dp, 74.dp)
                    .offset(y = 5.dp)
                    .align(Alignment.BottomCenter)
                    .scale { scale.value }
                    .graphicsLayer {
                        translationY = entranceOffset.value
                        scaleX = entranceScale.value
                        scaleY = entranceScale.value
                    },
                style = TypographyStyles.cache.current.largeTitle,
            )
        }

        FocusHalo(item, Modifier.align(Alignment.TopCenter))

        // A 131 dp top padding puts the texts below the 120 dp frame, because the outer Box stacks
        // its children.
        Column(
            modifier = Modifier.padding(top = 131.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StyledText(
                text = item.name,
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                color = { if (isFocused) white else whiteMedium30 },
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = if (isFocused || item.displayAsActiveIdentity) TypographyStyles.cache.current.headline else TypographyStyles.cache.current.title3,
            )

            val tag = item.email
            if (tag != null) {
                StyledText(
                    text = tag,
                    modifier = Modifier.padding(top = LocalNrkDimensions.current.nrkMedium),
                    color = { whiteDark30 },
                    textAlign = TextAlign.Center,
                    style = TypographyStyles.cache.current.caption1,
                )
            }
        }

        if (isExpandable) {
            FocusArrow(Modifier.align(Alignment.TopCenter)) { smoothFocus.value }
        }
    }
}
