/*
 * Shows a profile picker with three focusable tiles in one row: one with the initial of the
 * state's name, a child card that fans out four avatar petals on focus, and a plain guest card.
 * ProfilePickerScreen collects the injected view model's state and either navigates to the front
 * page or builds ProfileSection. ProfileSection holds the background kind and the logo animation
 * flag. ProfileContent sets both through callbacks when a tile takes focus, and the background and
 * header read them back. Focus also sets the view model's age override, which is true only for the
 * child card, and every click goes to onProfileClick with the navigation function.
 */
package app.navigation.callbacks

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.paint
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import no.renrolor.tv.R
import snowplow.types.SnowplowContent
import avatar.LetterAvatar
import app.login.background.AnimatedBackground
import app.login4.BackgroundKind
import components.AppText
import components.TintedIcon
import container.ScreenContainer
import focus.focusCell
import graphics.DefaultOutlineShape
import header.Header
import header.rememberHeaderState
import coil.compose.AsyncImage
import modifiers.alpha
import modifiers.scale
import ui.icons.LocalNrkIcon as LocalAlternativeIcons
import logo.AnimatedLogo
import app.navigation.tv.MainScreenNavigateReference
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.ui.compose.modifiers.focusOutline as focusBorder
import no.renrolor.tv.core.ui.compose.modifiers.scaleOnFocus
import org.koin.compose.koinInject
import androidx.compose.ui.draw.clip as clipShape
import text.rememberTextEffect
import app.theme.ColorSchemeLocal.LocalColors
import app.theme.LocalNrkDimensions
import theme.LocalFocusColor
import app.theme.LocalShapes
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource
import app.analytics.tracking.TrackScreenEffect
import app.analytics.tracking.PlayerSource

/**
 * Used by both FocusableTile and ProfileCard, so all three tiles have the same footprint, and the
 * shadow and focus fill cover exactly this size.
 */
val TileWidthProfile = 90.dp
val TileHeightProfile = 116.dp

@Composable
fun ProfilePickerScreen(
    navigateTo: MainScreenNavigateReference
) {
    val headerState = rememberHeaderState(18)
    val viewModel: SingleUserProfilePickerViewModel = koinInject()
    // Collection pauses while the lifecycle is below STARTED, and a null value is handled the same
    // as Error below.
    val screenState by viewModel.state.collectAsStateWithLifecycle()

    Header(state = headerState)

    when (val currentState = screenState) {
        // Null and Error draw nothing here; they only trigger navigation away from the picker.
        null, ProfilePickerState.Error -> {
            // The effect is keyed on the state value, so the navigation runs once for each
            // distinct value, with an inclusive popUpTo(0) applied.
            LaunchedEffect(currentState) {
                navigateTo(
                    PageNavigationModel.Frontpage(),
                    navOptions { popUpTo(0) { inclusive = true } }
                )
            }
        }
        is ProfilePickerState.Success -> {
            // Tracking happens only in the Success branch and is tagged with the variant id, so
            // nothing is reported on the null or Error path.
            TrackScreenEffect(
                PlayerSource.SingleUserProfilePicker,
                SnowplowContent(currentState.variant.id, null, null)
            )
            // Back is intercepted only while the picker is shown; the view model decides what to
            // do and receives navigateTo to act on it.
            BackHandler { viewModel.onBack(navigateTo::invoke) }
            ScreenContainer {
                // View model calls are passed as function references, so ProfileSection and its
                // children depend only on lambdas.
                ProfileSection(
                    state = currentState,
                    onClick = viewModel::onProfileClick,
                    navigateTo = navigateTo::invoke,
                    ageOverride = viewModel::setAgeOverride,
                )
            }
        }
    }
}

@Composable
fun ProfileSection(
    state: ProfilePickerState.Success,
    onClick: ((PageNavigationModel, NavOptions?) -> Unit) -> Unit,
    navigateTo: (PageNavigationModel, NavOptions?) -> Unit,
    ageOverride: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // This state lives here, not in ProfileContent, because both the full-screen background and
    // the header logo must follow the focused tile. It starts non-animated, the same value the
    // first and third tiles set.
    var backgroundKind by remember { mutableStateOf(BackgroundKind.NonAnimateBackground) }
    AnimatedBackground(backgroundKind)
    // Starts true. After that it is true when focus has just moved to a different tile and false
    // when the same tile takes focus again. Only the header logo reads it.
    var isAnimating by remember { mutableStateOf(true) }

    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ProfilePickerHeader(backgroundKind, isAnimating, state.variant)
        Spacer(modifier = Modifier.size(64.dp))
        ProfileContent(
            state = state,
            onClick = onClick,
            navigateTo = navigateTo,
            onAnimationChanged = { isAnimating = it },
            onBackgroundChanged = { backgroundKind = it },
            ageOverride = ageOverride,
        )
    }
}

@Composable
fun ProfileContent(
    state: ProfilePickerState.Success,
    onClick: ((PageNavigationModel, NavOptions?) -> Unit) -> Unit,
    navigateTo: (PageNavigationModel, NavOptions?) -> Unit,
    onAnimationChanged: (Boolean) -> Unit,
    onBackgroundChanged: (BackgroundKind) -> Unit,
    ageOverride: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.gridSpacing)
    ) {
        // Index of the last tile that took focus, starting at 0. Each tile compares it with its
        // own index before overwriting it, which is how onAnimationChanged learns whether focus
        // moved. Example: focus goes from tile 0 to tile 1, so 0 != 1 gives true and the index
        // becomes 1; if tile 1 regains focus later, 1 != 1 gives false.
        val focusedIndex = remember { mutableIntStateOf(0) }

        // All three tiles call onClick with the same navigateTo, so their clicks look alike to the
        // caller. They differ only in the background and age override each one sets on focus.
        FocusableTile(
            title = state.name,
            onClick = { onClick(navigateTo) },
            modifier = focusCell(
                0,
                0,
                Modifier.onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        onAnimationChanged(focusedIndex.intValue != 0)
                        focusedIndex.intValue = 0
                        onBackgroundChanged(BackgroundKind.NonAnimateBackground)
                        ageOverride(false)
                    }
                }
            )
        )

        // The title depends on the variant's ordinal: 0 and 1 share one string and 2 and 3 share
        // another. Any other ordinal throws NoWhenBranchMatchedException during composition.
        val avatarCardTitle = when (state.variant.ordinal) {
            0, 1 -> stringResource(R.string.profile_picker_child_title_ab)
            2, 3 -> stringResource(R.string.profile_picker_child_title_cd)
            else -> throw NoWhenBranchMatchedException()
        }

        // The child card is the only tile that gets avatars and the animated background, and the
        // only one that sets the age override to true.
        ProfileCard(
            avatars = state.avatars,
            name = avatarCardTitle,
            onClick = { onClick(navigateTo) },
            onFocused = {
                onAnimationChanged(focusedIndex.intValue != 1)
                focusedIndex.intValue = 1
                onBackgroundChanged(BackgroundKind.ChildAnimatedBackground)
                ageOverride(true)
            },
            modifier = focusCell(0, 1, Modifier)
        )

        val plainCardTitle = when (state.variant.ordinal) {
            0, 1 -> stringResource(R.string.profile_picker_guest_title_ab)
            2, 3 -> stringResource(R.string.profile_picker_guest_title_cd)
            else -> throw NoWhenBranchMatchedException()
        }

        // Null avatars give this card a dimmer icon and no petals.
        ProfileCard(
            avatars = null,
            name = plainCardTitle,
            onClick = { onClick(navigateTo) },
            onFocused = {
                onAnimationChanged(focusedIndex.intValue != 2)
                focusedIndex.intValue = 2
                onBackgroundChanged(BackgroundKind.NonAnimateBackground)
                ageOverride(false)
            },
            modifier = focusCell(0, 2, Modifier)
        )
    }
}

@Composable
fun ProfileCard(
    avatars: ProfilePickerState.Avatars?,
    name: String,
    onClick: () -> Unit,
    onFocused: () -> Unit,
    modifier: Modifier
) {
    // The same source is given to clickable, so the focus it reports can be collected here, and
    // isFocused then drives every focus effect in the card.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    Column(
        modifier = modifier.width(TileWidthProfile),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // onFocusChanged is placed before clickable, so it observes the focusable node that
        // clickable adds. onFocused runs only when focus is gained, never when it is lost.
        Box(
            modifier = Modifier
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) {
                        onFocused()
                    }
                }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick
                ),
            contentAlignment = Alignment.TopCenter
        ) {
            // Springs between 0 and 1 as focus changes. The same value scales the shadow elevation
            // from 0 to 16 and the alpha of the focus-colour fill, so the two fade together.
            val focusProgress by animateFloatAsState(
                targetValue = if (isFocused) 1f else 0f,
                animationSpec = spring(dampingRatio = 0.9f, stiffness = 600f),
                label = "smoothFocus"
            )
            val focusColor = LocalFocusColor.current

            Box(
                modifier = Modifier
                    .size(TileWidthProfile, TileHeightProfile)
                    .graphicsLayer { shadowElevation = 16f * focusProgress }
                    .clipShape(LocalShapes.current.medium)
                    .drawBehind { drawRect(color = focusColor.value, alpha = focusProgress) }
                    .scaleOnFocus()
            ) {
                // The plain card uses a dimmer base colour. When the card is unfocused, copy(alpha
                // = 0.6f) replaces the colour's alpha rather than multiplying it.
                val iconColor = if (avatars == null) {
                    LocalColors.current.whiteMedium30
                } else {
                    LocalColors.current.white
                }
                val iconPainter = painterResource(
                    if (LocalAlternativeIcons.current) R.drawable.ic_profile_card_alternate else R.drawable.ic_profile_card
                )
                val iconSize = 32.dp

                // The icon is centred in the tile, and on the child card the petals are composed
                // after it, so they draw on top.
                TintedIcon(
                    iconPainter,
                    null,
                    { if (isFocused) iconColor else iconColor.copy(alpha = 0.6f) },
                    DpSize(iconSize, iconSize),
                    Modifier.align(Alignment.Center)
                )

                if (avatars != null) {
                    // Counts successful avatar loads and never resets while this card stays
                    // composed. Petals fade in only once the count exceeds 1, that is, after the
                    // second image loads, so a single loaded avatar stays invisible.
                    val loadedCount = remember { mutableIntStateOf(0) }
                    val petalAlpha by animateFloatAsState(
                        targetValue = if (loadedCount.intValue > 1) 1f else 0f,
                        animationSpec = tween(durationMillis = 200, easing = LinearEasing)
                    )
                    // At scale 0 the petals are hidden entirely while the card is unfocused. Focus
                    // springs them to full size, and the damping below 1 lets them overshoot
                    // slightly.
                    val petalScale by animateFloatAsState(
                        targetValue = if (isFocused) 1f else 0f,
                        animationSpec = spring(dampingRatio = 0.75f, stiffness = 200f),
                        label = "scale"
                    )
                    val petalPainter = painterResource(R.drawable.profile_picker_petal)
                    // In each left/right pair the values differ only in the sign of the first
                    // number and in the mirror flag, so the two petals sit symmetrically.
                    val petals = listOf(
                        AvatarConfig(avatars.topLeft, -40f, -45f, 167f, -15f, false),
                        AvatarConfig(avatars.topRight, 40f, -45f, 167f, -15f, true),
                        AvatarConfig(avatars.bottomRight, 40f, 75f, -15f, -10f, false),
                        AvatarConfig(avatars.bottomLeft, -40f, 75f, -15f, -10f, true),
                    )

                    // Every petal starts centred in this box before its own translation moves it
                    // outward.
                    Box(contentAlignment = Alignment.Center) {
                        for (petal in petals) {
                            AnimatedPetal(
                                avatar = petal,
                                scale = petalScale,
                                alpha = petalAlpha,
                                painter = petalPainter,
                                onLoaded = { loadedCount.intValue++ },
                            )
                        }
                    }
                }
            }
        }

        // The focused card uses subhead1. The name stays on one line and is ellipsised when wider
        // than the tile column.
        val textStyle = if (isFocused) {
            TypographyStyles.cache.current.subhead1
        } else {
            TypographyStyles.cache.current.subhead2
        }
        AppText(
            text = name,
            modifier = Modifier.wrapContentWidth(),
            onTextLayout = {},
            textEffect = rememberTextEffect(3),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle,
        )
    }
}

@Composable
fun AnimatedPetal(
    avatar: AvatarConfig,
    scale: Float,
    alpha: Float,
    painter: Painter,
    onLoaded: () -> Unit
) {
    // Petals are pulled towards the card centre as they scale in.
    val initialY = avatar.initialTranslationY
    // Example: an initialY of -45 at scale 1 gives 17 - 45 = -28, so the petal moves 17 dp towards
    // the centre, and 75 gives 58. An initialY of exactly 0 counts as non-negative, so it moves up
    // by 17.
    val offsetY = (if (initialY < 0f) 17f else -17f) * scale + initialY
    val initialX = avatar.initialTranslationX
    // Same rule with 10 dp: -40 becomes -30 and 40 becomes 30 at full scale.
    val offsetX = (if (initialX < 0f) 10f else -10f) * scale + initialX

    // Rotation moves from rotationZ towards rotationZ plus the peek factor as scale goes from 0 to
    // 1. Mirroring negates the whole sum, so mirrored petals turn the opposite way.
    var rotation = avatar.rotationPeekFactor * scale + avatar.rotationZ
    if (avatar.isMirroredRotation) {
        rotation = -rotation
    }

    AsyncImage(
        avatar.image,
        null,
        Modifier
            .size(85.dp)
            .alpha { alpha }
            .graphicsLayer {
                // Offsets are in dp and converted with the layer's density, so the spread looks
                // the same on any screen density.
                translationX = offsetX.dp.toPx()
                translationY = offsetY.dp.toPx()
                rotationZ = rotation
            }
            .scale { scale }
            .paint(painter, contentScale = ContentScale.FillBounds),
        onSuccess = { onLoaded() }
    )
}

@Composable
fun ProfilePickerHeader(
    backgroundKind: BackgroundKind,
    isAnimating: Boolean,
    variant: DeviceCodeLoginFrom,
    modifier: Modifier = Modifier
) {
    // Ordinals 0 and 2 use title3 and 1 and 3 use headline. This pairing differs from
    // ProfileContent's 0–1 and 2–3 string split, and any other ordinal throws.
    val titleStyle = when (variant.ordinal) {
        0, 2 -> TypographyStyles.cache.current.title3
        1, 3 -> TypographyStyles.cache.current.headline
        else -> throw NoWhenBranchMatchedException()
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(37.5.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 80 dp row with 50 dp of top padding holds the static logo image next to the
        // animated logo.
        Row(
            modifier = Modifier
                .padding(top = 50.dp)
                .width(80.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.profile_picker_header_logo),
                contentDescription = null,
                modifier = Modifier
            )
            // The animated logo is told whether the child background is active and whether focus
            // just moved; both values come from ProfileSection's state.
            AnimatedLogo(
                Modifier.size(25.dp),
                backgroundKind == BackgroundKind.ChildAnimatedBackground,
                isAnimating
            )
        }
        AppText(
            text = stringResource(R.string.profile_picker_title),
            onTextLayout = {},
            style = titleStyle,
        )
    }
}

@Composable
fun FocusableTile(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    Column(
        modifier = modifier.width(TileWidthProfile),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .onFocusChanged { }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick
                ),
            contentAlignment = Alignment.TopCenter
        ) {
            // Scales the letter avatar up to 1.1 on focus with a bouncier spring. The second value
            // fades the shadow and the avatar the same way ProfileCard's focus progress does.
            val animatedValue by animateFloatAsState(
                targetValue = if (isFocused) 1.1f else 1f,
                animationSpec = spring(dampingRatio = 0.7f, stiffness = 400f),
                label = "scale"
            )
            val animatedValue2 by animateFloatAsState(
                targetValue = if (isFocused) 1f else 0f,
                animationSpec = spring(dampingRatio = 0.9f, stiffness = 600f),
                label = "smoothFocus"
            )

            // Focus is shown as an outline read through a lambda, not as the filled colour that
            // ProfileCard uses.
            Box(
                modifier = Modifier
                    .size(TileWidthProfile, TileHeightProfile)
                    .graphicsLayer { shadowElevation = 16f * animatedValue2 }
                    .clipShape(LocalShapes.current.medium)
                    .focusBorder(DefaultOutlineShape) { isFocused }
            ) {
                // first() needs a non-empty title; an empty name throws NoSuchElementException
                // during composition.
                val overlay = title.first().toString()

                // The avatar is aligned to the bottom and pushed 5 dp lower, so its scale-up grows
                // from the lower edge of the clipped tile.
                LetterAvatar(
                    overlay,
                    { animatedValue2 },
                    Modifier
                        .size(71.5.dp, 75.dp)
                        .offset(y = 5.dp)
                        .align(Alignment.BottomCenter)
                        .scale { animatedValue }
                )
            }
        }

        val textStyle = if (isFocused) {
            TypographyStyles.cache.current.subhead1
        } else {
            TypographyStyles.cache.current.subhead2
        }
        // Uses the same single-line, ellipsised text and focus-dependent style as ProfileCard, so
        // all three labels line up.
        AppText(
            text = title,
            modifier = Modifier.wrapContentWidth(),
            onTextLayout = {},
            textEffect = rememberTextEffect(3),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle,
        )
    }
}
