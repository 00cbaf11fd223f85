/*
 * Renders the launch-time profile picker promotion for TV. When the view model reports an error it
 * goes straight to the front page. When it reports a promo it shows a title, a header logo with a
 * profile type indicator, and a centred row of adult and child cards. Each card follows its own
 * focus through an interaction source shared with its clickable, and uses springs to animate
 * scale, shadow and colours. Focusing a card tells the screen which animated background and
 * backdrop age to show. Clicking a card logs a tracking event and passes a navigation model and a
 * replaceTop flag to navigateTo, which VelviBexContainerWithNavigator turns into a TV navigation
 * call.
 */
package app.velvibex

import app.compose3.StyledText
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.paint
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import no.renrolor.tv.R
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackgroundAnimated
import no.renrolor.tv.core.ui.compose.modifiers.selrilixVerticalGradient
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import app.theme.ColorSchemeLocal
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.navigation.navOptions
import app.common.NavigationModel
import app.navigation.legacy.PagesNavigation
import app.navigation.tv.MainScreenNavigateReference
import app.widgets.AdultProfileIcon
import app.profile.ProfileTypeIndicator
import modifiers.alpha as lazyAlpha
import modifiers.scale as lazyScale
import modifiers.conditional
import app.ui.focus.initialFocusModifier
import app.analytics.tracking.trackScreenByName
import app.analytics.login.ProfileTracker
import app.login4.BackgroundKind
import app.login.background.AnimatedBackground
import app.backdrop.Backdrop
import app.backdrop.rememberBackdropState
import app.ui.compose.InitialFocusContainer

/**
 * Adult card: a 111x144dp tile holding a profile icon, with a one-line caption 167dp below its
 * top, so there is a 23dp gap under the tile.
 */
@Composable
fun ProfileItem(
    name: String,
    description: String,
    onClick: () -> Unit,
    onFocused: () -> Unit,
    modifier: Modifier,
) {
    // The same source is given to clickable, so isFocused follows the focus of the clickable node
    // itself; indication = null means focus is shown only by the animations below.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    Box(
        modifier = modifier
            .wrapContentSize()
            .onFocusChanged {
                // The guard calls onFocused only when this card gains focus, never when it loses
                // focus or reports an inactive state.
                if (it.isFocused) onFocused()
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Animated properties for smooth transitions
        val scale by animateFloatAsState(
            targetValue = if (isFocused) 1.1f else 1.0f,
            animationSpec = spring(
                dampingRatio = 0.7f,
                stiffness = Spring.StiffnessMediumLow
            ),
            label = "scale",
        )

        // alpha runs from 0 unfocused to 1 focused. It sets the shadow elevation (0 to 16 px) and
        // the icon tint blend. Because the damping ratio is 0.9, it settles with almost no
        // overshoot.
        val alpha by animateFloatAsState(
            targetValue = if (isFocused) 1.0f else 0.0f,
            animationSpec = spring(
                dampingRatio = 0.9f,
                stiffness = 600f
            ),
            label = "smoothFocus",
        )

        // The clip comes after graphicsLayer, so the rounded small shape trims the background. The
        // background colour switches between light (focused) and medium as soon as focus changes.
        Box(
            modifier = Modifier
                .size(111.dp, 144.dp)
                .graphicsLayer { shadowElevation = 16f * alpha }
                .clip(LocalShapes.current.small)
                .selrilixBackgroundAnimated(
                    shape = RectangleShape,
                    color = { if (isFocused) light else medium }
                )
        ) {
            // The tint moves the opposite way from the tile: lerp gives light at alpha 0 and
            // medium at alpha 1, and alpha 0.5 gives the midpoint. The icon also scales from 1.0
            // to 1.1, and because the damping ratio of 0.7 is under 1, it slightly overshoots 1.1
            // before settling.
            AdultProfileIcon(
                name,
                { lerp(light, medium, alpha) },
                Modifier
                    .size(67.dp, 89.dp)
                    .offset(y = 5.dp)
                    .align(Alignment.BottomCenter)
                    .lazyScale { scale },
            )
        }

        // The style switches from body to headline as soon as focus changes; unlike scale and
        // alpha, it is not animated.
        StyledText(
            text = description,
            modifier = Modifier.padding(top = 167.dp),
            color = { white },
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = if (isFocused) TypographyStyles.cache.current.headline else TypographyStyles.cache.current.body,
        )
    }
}

/**
 * Child card: the same tile and caption as ProfileItem, but showing two avatars loaded from URLs.
 * The avatars are hidden until both have loaded and the card is focused.
 */
@Composable
fun ProfileItemWithTwoAvatars(
    avatar1Url: String,
    avatar2Url: String,
    description: String,
    onClick: () -> Unit,
    onFocused: () -> Unit,
    modifier: Modifier,
) {
    // As in ProfileItem, focus comes from the clickable that shares this source.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    Box(
        modifier = modifier
            .onFocusChanged {
                if (it.isFocused) onFocused()
            }
            .wrapContentSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Animated properties for smooth transitions
        val scale by animateFloatAsState(
            targetValue = if (isFocused) 1.0f else 0.0f,
            animationSpec = spring(
                dampingRatio = Spring.DampingRatioLowBouncy,
                stiffness = Spring.StiffnessLow
            ),
            label = "scale",
        )

        // Here scale runs from 0 to 1, not 1 to 1.1. An unfocused card therefore shrinks its
        // avatars to nothing, and they also become transparent through the graphicsLayer below. On
        // focus, the low-bouncy spring lets them overshoot 1 slightly.
        val alpha by animateFloatAsState(
            targetValue = if (isFocused) 1.0f else 0.0f,
            animationSpec = spring(
                dampingRatio = 0.9f,
                stiffness = 600f
            ),
            label = "smoothFocus",
        )

        // The composition local is read here, but its value.light is read inside drawBehind, so
        // the fill uses the colour current at draw time.
        val backgroundState = ColorSchemeLocal.LocalColorsState.current

        // The light fill is drawn with the focus alpha, so the tile has no fill when unfocused and
        // is fully filled when focused. The vertical gradient runs from transparent to dark75 over
        // the 144dp height.
        Box(
            modifier = Modifier
                .size(111.dp, 144.dp)
                .graphicsLayer { shadowElevation = 16f * alpha }
                .clip(LocalShapes.current.small)
                .drawBehind { drawRect(color = backgroundState.value.light, alpha = alpha) }
                .selrilixVerticalGradient(144.dp) { listOf(Color.Transparent, dark75) }
        ) {
            // Number of avatars that have finished loading
            val loadedImages = remember { mutableIntStateOf(0) }
            // The count must exceed 1, so both avatars must report Success. For example, after the
            // first load the count is 1 and the alpha stays 0; after the second load it reaches 2
            // and the avatars fade in over 200ms.
            val imagesAlpha by animateFloatAsState(
                targetValue = if (loadedImages.intValue > 1) 1.0f else 0.0f,
                animationSpec = tween(durationMillis = 200, easing = LinearEasing),
            )
            // A single frame painter is shared by both avatars.
            val framePainter = painterResource(R.drawable.profile_picker_petal)

            // Until both images load, conditional adds nothing and imagesAlpha keeps the image
            // invisible. onState increments the shared counter on each Success state.
            AsyncImage(
                model = avatar1Url,
                contentDescription = null,
                modifier = Modifier
                    .size(85.dp)
                    .lazyAlpha { imagesAlpha }
                    .conditional(loadedImages.intValue > 1) {
                        // Applied only after both loads. Alpha and scale follow the focus spring,
                        // and paint stretches the frame to fill the 85dp box.
                        Modifier
                            .graphicsLayer { this.alpha = scale }
                            .lazyScale { scale }
                            .paint(framePainter, contentScale = ContentScale.FillBounds)
                    },
                onState = {
                    if (it is AsyncImagePainter.State.Success) loadedImages.intValue++
                },
            )
            // Built the same way as the first avatar. The inner Box sets no contentAlignment, so
            // both images sit at its top-start corner, with this one drawn over the first.
            AsyncImage(
                model = avatar2Url,
                contentDescription = null,
                modifier = Modifier
                    .size(85.dp)
                    .lazyAlpha { imagesAlpha }
                    .conditional(loadedImages.intValue > 1) {
                        Modifier
                            .graphicsLayer { this.alpha = scale }
                            .lazyScale { scale }
                            .paint(framePainter, contentScale = ContentScale.FillBounds)
                    },
                onState = {
                    if (it is AsyncImagePainter.State.Success) loadedImages.intValue++
                },
            )
        }

        // Caption handled the same way as in ProfileItem.
        StyledText(
            text = description,
            modifier = Modifier.padding(top = 167.dp),
            color = { white },
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = if (isFocused) TypographyStyles.cache.current.headline else TypographyStyles.cache.current.body,
        )
    }
}

/**
 * Bridges the picker's NavigationModel callback to the TV navigator reference.
 */
@Composable
fun VelviBexContainerWithNavigator(dependencies: MainScreenNavigateReference?) {
    // With null dependencies, or a model without a TV counterpart, navigation requests are dropped
    // silently. replaceTop pops the whole back stack, so Back does not return here.
    LoginProfilePickerPromotionAtLaunchContainer { navigationModel, replaceTop ->
        navigationModel.createTvNavigationModel()?.let {
            // When replaceTop is false, the options are null and the call uses the navigator's
            // default behaviour.
            dependencies?.invoke(it, if (replaceTop) navOptions { popUpTo(0) { inclusive = true } } else null)
        }
    }
}

/**
 * Picks between an immediate redirect and the promo screen, based on the view model state.
 */
@Composable
fun LoginProfilePickerPromotionAtLaunchContainer(
    navigateTo: (navigationModel: NavigationModel, replaceTop: Boolean) -> Unit
) {
    // This screen name is also the category passed to every click event below.
    trackScreenByName("logon-profilepicker-promotion-launch", null)
    val tracker = koinInject<ProfileTracker>()
    val viewModel = koinViewModel<LoginProfilePickerPromotionAtLaunchViewModel>()

    // State is collected only while the lifecycle is at least STARTED. Each new state recomposes
    // this when.
    when (val state = viewModel.state.collectAsStateWithLifecycle().value) {
        is PromoState.Error -> {
            // Keyed on Unit, this navigates once for as long as the Error state stays in
            // composition. replaceTop = true replaces the top entry, so Back does not return here.
            LaunchedEffect(Unit) {
                navigateTo(PagesNavigation.FrontpageNavigation(false), true)
            }
        }

        is PromoState.PromoScreen -> {
            // The animated background stays at its default kind until the first card focus
            // replaces it.
            val background = remember { mutableStateOf(BackgroundKind.AnimatedBackground) }
            // The age override starts at 18. Focus callbacks set it to 18 for adult cards and 2 for
            // the child card.
            val backdropState = rememberBackdropState(18)
            // The backdrop reads backdropState, which the card focus handlers update through
            // setAge.
            Backdrop(state = backdropState, subsequentDelayMillis = 0L)
            AnimatedBackground(background.value)
            // The first focus, which is normally the initial one, only raises the count from 0 to
            // 1. The next focus sees a count above 0 and clears isInitialFocus. For example, with
            // focus on card 0 the flag is still true; moving right sets it to false and the count
            // to 2.
            val focusCount = remember { mutableIntStateOf(0) }
            val isInitialFocus = remember { mutableStateOf(true) }

            InitialFocusContainer {
                Box(modifier = Modifier.fillMaxSize()) {
                    StyledText(
                        text = stringResource(R.string.profile_picker_title),
                        modifier = Modifier
                            .padding(top = 100.dp)
                            .wrapContentWidth()
                            .align(Alignment.TopCenter),
                        color = { white },
                        style = TypographyStyles.cache.current.title1,
                    )

                    Row(
                        modifier = Modifier
                            .padding(start = LocalNrkDimensions.current.nrkMediumLarge, top = 50.dp)
                            .align(Alignment.TopCenter)
                    ) {
                        Image(painter = painterResource(R.drawable.profile_picker_header_logo), contentDescription = null)
                        Box(modifier = Modifier.width(40.dp)) {
                            // The indicator is given whether the child background is showing and
                            // whether focus is still on its first target.
                            ProfileTypeIndicator(
                                Modifier.align(Alignment.CenterStart),
                                background.value == BackgroundKind.ChildAnimatedBackground,
                                isInitialFocus.value,
                            )
                        }
                    }

                    Row(modifier = Modifier.align(Alignment.Center)) {
                        // The index goes to initialFocusModifier together with 0 on every card.
                        state.items.forEachIndexed { index, profile ->
                            when (profile) {
                                is PromoItem.Adult -> {
                                    // Clicking an adult card logs guest-clicked or adult-clicked.
                                    // replaceTop is isGuest, so a guest choice replaces the back
                                    // stack, while an adult choice does not. Focus restores age 18
                                    // and that profile's own background.
                                    ProfileItem(
                                        profile.letter,
                                        stringResource(profile.description),
                                        onClick = {
                                            ProfileTracker.trackEvent(tracker, "logon-profilepicker-promotion-launch", if (profile.isGuest) "guest-clicked" else "adult-clicked", "version:v1", null)
                                            navigateTo(profile.navigationModel, profile.isGuest)
                                        },
                                        onFocused = {
                                            if (focusCount.intValue > 0) isInitialFocus.value = false
                                            focusCount.intValue++
                                            background.value = profile.promoBackground
                                            backdropState.setAge(18)
                                        },
                                        modifier = initialFocusModifier(0, index, Modifier),
                                    )
                                }

                                is PromoItem.Child -> {
                                    // Clicking the child card logs child-clicked and never
                                    // replaces the back stack. Focus switches to the child
                                    // background and sets the backdrop age to 2.
                                    ProfileItemWithTwoAvatars(
                                        profile.avatarUrl1,
                                        profile.avatarUrl2,
                                        stringResource(R.string.promotion_child_profile_label),
                                        onClick = {
                                            ProfileTracker.trackEvent(tracker, "logon-profilepicker-promotion-launch", "child-clicked", "version:v1", null)
                                            navigateTo(profile.navigationModel, false)
                                        },
                                        onFocused = {
                                            if (focusCount.intValue > 0) isInitialFocus.value = false
                                            focusCount.intValue++
                                            background.value = BackgroundKind.ChildAnimatedBackground
                                            backdropState.setAge(2)
                                        },
                                        modifier = initialFocusModifier(0, index, Modifier),
                                    )
                                }
                            }
                            // This runs only inside the loop, so an empty list never calls last().
                            // For three distinct items it adds two spacers, one between each pair.
                            if (profile != state.items.last()) {
                                Spacer(modifier = Modifier.width(LocalNrkDimensions.current.nrkMedium))
                            }
                        }
                    }
                }
            }
        }
    }
}
