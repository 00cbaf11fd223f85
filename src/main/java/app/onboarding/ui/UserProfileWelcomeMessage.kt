/*
 * Renders a full-screen welcome screen with a title, body text, images and an OK button in one of
 * three layouts. The adaptive entry point chooses the layout from the device type, orientation and
 * window width. Each layout fills a Box that swallows clicks and exposes the title as its content
 * description. Images sit in that Box beneath a scrolling Column that holds the text, the button
 * and an illustration. The phone layouts animate that Column to its end once on entry, the tablet
 * layout moves its logo with the scroll offset, and every layout hands control back only through
 * okClick.
 */
package app.onboarding.ui

import androidx.compose.ui.res.stringResource
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import feature.login.profile.WelcomeImage as WelcomeIllustration
import app.compose3.PrimaryLargeSelrilixButton as IconTextButton
import app.tasks.DisplayUtils
import app.texts.userProfileWelcomeText
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.theme.StringResources
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import kotlinx.coroutines.android.awaitFrame
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

/** Window width above which tablet devices use the tablet layout. */
val TABLET_WIDTH_THRESHOLD = 1010.dp

/**
 * Adaptive welcome message screen. Tablets use the tablet layout in portrait or when
 * the window is wider than [TABLET_WIDTH_THRESHOLD]; otherwise the phone landscape or
 * portrait variant is chosen by orientation.
 *
 * @param okClick Called when the user taps the OK button.
 */
@Composable
fun UserProfileWelcomeMessageAdaptive(okClick: () -> Unit) {
    // The device type comes from a composition local, so it is read again whenever the provided
    // value changes.
    val deviceType = LocalDeviceType.current

    // The when is exhaustive over DeviceType, so adding a new enum entry forces a decision here;
    // only TABLET maps to true.
    val isTablet = when (deviceType) {
        DeviceType.MOBILE -> false
        DeviceType.TABLET -> true
        DeviceType.TV -> false
    }

    // A tablet gets the tablet layout in portrait whatever its width; in landscape only when the
    // window is wider than TABLET_WIDTH_THRESHOLD after conversion by StringResources.rememberSpToPx.
    // Phones and TVs never reach it and fall through to the orientation checks below.
    val useTabletLayout = (isTablet && DisplayUtils.isPortrait(LocalConfiguration.current)) ||
        (isTablet && StringResources.rememberSpToPx(LocalWindowInfo.current.containerSize.width) > TABLET_WIDTH_THRESHOLD)

    // The checks run in a fixed order: tablet layout first, then phone landscape, then phone
    // portrait. For example, a TV or a narrow landscape tablet falls through to the landscape
    // phone layout.
    if (useTabletLayout) {
        UserProfileWelcomeMessageTablet(okClick)
    } else if (DisplayUtils.isLandscape(LocalConfiguration.current)) {
        UserProfileWelcomeMessageLandscape(okClick)
    } else {
        UserProfileWelcomeMessageMobilePortrait(okClick)
    }
}

/**
 * Phone landscape: scrolling welcome text and button beside the welcome image.
 */
@Composable
fun UserProfileWelcomeMessageLandscape(okClick: () -> Unit) {
    // The title string is read once and used twice: as the Box's content description and as the
    // visible title, whose own semantics are cleared so a screen reader announces it only once.
    val welcomeMessageString = stringResource(R.string.user_profile_welcome_message)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .selrilixBackground(0.dp) { medium }
            // Consumes clicks so they do not reach the content behind the screen
            .clickable(interactionSource = null, indication = null) {}
            .semantics { contentDescription = welcomeMessageString }
    ) {
        // The image is pinned to the bottom-end corner at 65% of the Box height. Passing true to
        // aspectRatio makes it use the height constraint first, so the width follows from the
        // height.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data("https://images.example/welcome-landscape")
                .crossfade(true)
                .build(),
            contentDescription = stringResource(R.string.welcome_image_description),
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .fillMaxHeight(0.65f)
                .aspectRatio(1.4112628f, true)
        )
        // Declared after the image, so the logo is drawn above it in the top-end corner.
        Image(
            painter = painterResource(R.drawable.logo_large),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(LocalNrkDimensions.current.nrkMedium)
        )

        // The scroll state survives recomposition, and LaunchedEffect(Unit) starts its animation
        // only once, when the screen enters composition.
        val scrollState = rememberScrollState()
        // Scrolls the content to its end once it has been laid out
        LaunchedEffect(Unit) {
            // Waiting one frame lets layout run first, so maxValue reflects the measured content
            // before the scroll target is read.
            awaitFrame()
            // Animates over 700 ms with a custom cubic easing rather than jumping, so the user
            // sees the content move to its end.
            scrollState.animateScrollTo(
                scrollState.maxValue,
                tween(durationMillis = 700, easing = CubicBezierEasing(0.6f, 0f, 0.1f, 1f))
            )
        }

        // Declared after the images, so the text column draws over them. It is anchored to the
        // vertical centre at the start edge, has a 50 dp top inset, and scrolls with the state
        // animated above.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 50.dp)
                .align(Alignment.CenterStart)
                .verticalScroll(scrollState)
        ) {
            // The title has a fixed 370 dp width. Clearing its semantics leaves the Box
            // description as the only announcement of this text.
            Text(
                text = welcomeMessageString,
                modifier = Modifier
                    .width(370.dp)
                    .padding(start = LocalNrkDimensions.current.nrkMedium)
                    .clearAndSetSemantics {},
                textAlign = TextAlign.Start,
                style = TypographyStyles.cache.current.title1,
            )
            // The body text takes 70% of the column width.
            Text(
                text = userProfileWelcomeText,
                modifier = Modifier
                    .padding(start = LocalNrkDimensions.current.nrkMedium, top = 15.dp)
                    .fillMaxWidth(0.7f),
                textAlign = TextAlign.Start,
                style = TypographyStyles.cache.current.preamble,
            )
            // The button's top gap comes from the shared dimensions local rather than a fixed dp
            // value.
            val buttonTopPadding = LocalNrkDimensions.current.nrkLarge
            IconTextButton(
                modifier = Modifier
                    .padding(start = LocalNrkDimensions.current.nrkMedium, top = buttonTopPadding)
                    .wrapContentWidth(),
                onClick = okClick
            ) {
                Text(text = stringResource(R.string.common_ok))
            }
            // The graphics layer clips the illustration to its bounds. As the last child, it is
            // what the entry scroll animation brings into view.
            WelcomeIllustration(modifier = Modifier.graphicsLayer { clip = true })
        }
    }
}

/**
 * Phone portrait: stacked welcome graphics, text and button.
 */
@Composable
fun UserProfileWelcomeMessageMobilePortrait(okClick: () -> Unit) {
    val welcomeMessageString = stringResource(R.string.user_profile_welcome_message)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .selrilixBackground(0.dp) { medium }
            // Consumes clicks so they do not reach the content behind the screen
            .clickable(interactionSource = null, indication = null) {}
            .semantics { contentDescription = welcomeMessageString }
    ) {
        // The image is pinned to the bottom and spans the full width, with height equal to width
        // divided by 1.29. For example, 390 dp wide gives about 302 dp high.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data("https://images.example/welcome-portrait")
                .crossfade(true)
                .build(),
            contentDescription = stringResource(R.string.welcome_image_description),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .aspectRatio(1.29f)
                .fillMaxWidth()
        )

        val scrollState = rememberScrollState()
        // Scrolls the content to its end once it has been laid out
        LaunchedEffect(Unit) {
            awaitFrame()
            scrollState.animateScrollTo(
                scrollState.maxValue,
                tween(durationMillis = 700, easing = CubicBezierEasing(0.6f, 0f, 0.1f, 1f))
            )
        }

        // The column is anchored to the top and centres its children horizontally, unlike the
        // start-aligned landscape layout.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This header Box overlaps two figures and the logo in one full-width area.
            Box(modifier = Modifier.fillMaxWidth()) {
                // graphicsLayer translation is in pixels, so 80 dp is converted first. The shift
                // moves the 80 dp-wide figure right by its own width without changing layout.
                val leftImageOffset = StringResources.rememberDpToPx(80.dp)
                Image(
                    painter = painterResource(R.drawable.welcome_figure_left),
                    contentDescription = null,
                    modifier = Modifier
                        .width(80.dp)
                        .aspectRatio(0.754f)
                        .graphicsLayer { translationX = leftImageOffset }
                )
                // The right figure is pinned to the top-end corner of the header.
                Image(
                    painter = painterResource(R.drawable.welcome_figure_right),
                    contentDescription = null,
                    modifier = Modifier
                        .width(110.dp)
                        .aspectRatio(0.76f)
                        .align(Alignment.TopEnd)
                )
                // Declared last in the header, so the logo draws over both figures, centred with a
                // 45 dp top gap.
                Image(
                    painter = painterResource(R.drawable.logo_large),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 45.dp)
                )
            }
            // The title takes 70% of the width, and its semantics are cleared for the same reason
            // as in the landscape layout.
            Text(
                text = welcomeMessageString,
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .clearAndSetSemantics {},
                textAlign = TextAlign.Center,
                style = TypographyStyles.cache.current.title2,
            )
            Text(
                text = userProfileWelcomeText,
                modifier = Modifier
                    .padding(start = 40.dp, top = LocalNrkDimensions.current.nrkLarge, end = 40.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TypographyStyles.cache.current.preamble,
            )
            IconTextButton(
                modifier = Modifier
                    .padding(top = 30.dp)
                    .wrapContentWidth(),
                onClick = okClick
            ) {
                Text(text = stringResource(R.string.common_ok))
            }
            // The negative translation draws the illustration 60 dp higher, but its layout slot
            // stays put, so the space below it is unchanged.
            val illustrationOffset = -StringResources.rememberDpToPx(60.dp)
            WelcomeIllustration(modifier = Modifier.graphicsLayer { translationY = illustrationOffset })
            // The Spacer's height is half its width, so 360 dp wide gives 180 dp. This extra
            // scroll length lets the last items move up past the area covered by the
            // bottom-anchored image.
            Spacer(
                modifier = Modifier
                    .aspectRatio(2f)
                    .fillMaxWidth()
            )
        }
    }
}

/**
 * Tablet / large screen: centred scrolling welcome text and button over the welcome image.
 */
@Composable
fun UserProfileWelcomeMessageTablet(okClick: () -> Unit) {
    val welcomeMessageString = stringResource(R.string.user_profile_welcome_message)
    // The scroll state is created outside the Box because both the logo and the Column read it.
    val scrollState = rememberScrollState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .selrilixBackground(0.dp) { medium }
            // Consumes clicks so they do not reach the content behind the screen
            .clickable(interactionSource = null, indication = null) {}
            .semantics { contentDescription = welcomeMessageString }
    ) {
        // Declared first, so the background draws beneath every later child.
        WelcomeBackground()
        // The logo is offset by minus the scroll value in pixels, so it moves up with the content.
        // For example, 150 px scrolled moves it 150 px up. The value is read inside the layer
        // block, which invalidates only that layer, not the composition.
        Image(
            painter = painterResource(R.drawable.logo_large),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = LocalNrkDimensions.current.nrkMedium)
                .graphicsLayer { translationY = -scrollState.value.toFloat() }
        )
        // Both the image source and the aspect ratio below depend on the same orientation check,
        // so each orientation keeps its own pairing of image and ratio.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(
                    if (DisplayUtils.isLandscape(LocalConfiguration.current)) {
                        "https://images.example/welcome-wide"
                    } else {
                        "https://images.example/welcome-portrait"
                    }
                )
                .crossfade(true)
                .build(),
            contentDescription = stringResource(R.string.welcome_image_description),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .aspectRatio(if (DisplayUtils.isLandscape(LocalConfiguration.current)) 3.0331755f else 1.2900976f)
                .fillMaxWidth()
        )

        // The padding follows verticalScroll, so the 120 dp top and bottom insets lie inside the
        // scrollable content. This layout has no entry scroll animation.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .verticalScroll(scrollState)
                .padding(vertical = 120.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is held to 270 dp wide and centred. Its semantics are cleared so only the
            // Box description announces it.
            Text(
                text = welcomeMessageString,
                modifier = Modifier
                    .width(270.dp)
                    .padding(top = 0.dp)
                    .clearAndSetSemantics {},
                textAlign = TextAlign.Center,
                style = TypographyStyles.cache.current.title1,
            )
            // The body text has a fixed 530 dp width rather than a fraction of the screen.
            Text(
                text = userProfileWelcomeText,
                modifier = Modifier
                    .padding(top = LocalNrkDimensions.current.nrkLarge)
                    .width(530.dp),
                textAlign = TextAlign.Center,
                style = TypographyStyles.cache.current.preamble,
            )
            IconTextButton(
                modifier = Modifier
                    .padding(top = LocalNrkDimensions.current.nrkMedium)
                    .wrapContentWidth(),
                onClick = okClick
            ) {
                Text(text = stringResource(R.string.common_ok))
            }
            // The illustration is clipped to its own bounds, as in the landscape layout.
            WelcomeIllustration(modifier = Modifier.graphicsLayer { clip = true })
            // The trailing space is width/6 in portrait and width/15 otherwise. For example, 800
            // dp wide in portrait gives about 133 dp, and 1200 dp wide in landscape gives 80 dp.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(if (DisplayUtils.isPortrait(LocalConfiguration.current)) 6f else 15f)
            )
        }
    }
}
