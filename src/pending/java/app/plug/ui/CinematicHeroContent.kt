/*
 * Renders a cinematic hero section: a clipped, clickable box that stacks a trailer player over a
 * poster, then live or tagline info and a series logo, with an optional promo explanation drawn
 * above or below it. CinematicHero uses shouldShowPlaceholder to choose between a shimmering empty
 * box for a ReferencePlug and full content for a CinematicHeroValue, which it passes to HeroInfo,
 * SeriesLogo and Tagline. The showFullScreenTrailer state is written by the visibility callback
 * and read by FullscreenTrailer, and it resets whenever isFocused changes. TV layouts add focus
 * indexing and scaling, delay trailer playback and hide player controls and the label.
 */
package app.plug.ui

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import app.R
import app.section.CinematicHeroSection
import app.section.CinematicHeroSection.CinematicHeroPlug
import app.home.page.PromoExplanation
import app.home.page.PromoPosition
import app.plugs.FullscreenTrailer
import app.plugs.LabelText
import app.plugs.LaunchLoadPlug
import app.player.PlayerOrigin
import app.common.PosterImage
import app.live.rememberLiveOverlayUiModel
import app.ui.compose.HorizontalProgressWithAnimation
import app.ui.compose.LiveLabel
import app.ui.compose.LiveOverlayUiModel
import app.ui.compose.NotStartedOverlay
import app.ui.placement.LogoLayout
import app.ui.layout.heroContentPadding
import app.ui.modifier.thenIf
import app.ui.modifier.thenIfNotNull
import app.ui.focus.focusAnchor
import app.ui.focus.focusIndex
import app.ui.visibility.rememberVisibilityModifier
import app.shimmer.shimmer
import app.feature.category.LocalForcePlaceholder
import app.theme.DeviceType
import app.theme.LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography
import app.theme.LocalDeviceType
import app.impression.trackImpression
import app.compose3.StyledText
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.scaleOnFocus
import series.model.LogoImage

// A forced placeholder wins over the plug's own loading state
@Composable
fun shouldShowPlaceholder(plug: CinematicHeroPlug): Boolean {
    val forcePlaceholder = LocalForcePlaceholder.current
    if (forcePlaceholder) {
        return true
    }
    // The when has no else branch, so it must cover every CinematicHeroPlug subtype. A
    // ReferencePlug always shows the placeholder, and only a CinematicHeroValue shows real
    // content.
    return when (plug) {
        is CinematicHeroPlug.ReferencePlug -> true
        is CinematicHeroPlug.CinematicHeroValue -> false
    }
}

@Composable
fun CinematicHero(
    section: CinematicHeroSection,
    index: Int,
    isFocused: Boolean,
    promoPosition: PromoPosition?,
    onClick: (CinematicHeroPlug) -> Unit,
    onTrailerFullScreenClick: (Long) -> Unit,
    onExplanationClose: () -> Unit,
    onImpression: (CinematicHeroPlug) -> Unit,
    anchorEnabled: Boolean,
    modifier: Modifier
) {
    val plug = section.plug
    // LaunchLoadPlug is called only for a ReferencePlug. A value plug needs nothing here.
    when (plug) {
        is CinematicHeroPlug.ReferencePlug -> LaunchLoadPlug(plug.reference)
        is CinematicHeroPlug.CinematicHeroValue -> {}
    }

    // Keyed on isFocused, so every focus gain or loss creates a new state set to false. The
    // trailer then stays off until the visibility callback reports the hero as visible.
    val showFullScreenTrailer = remember(isFocused) { mutableStateOf(false) }
    // Only a value plug carries a focus anchor, so a reference yields null.
    val focusAnchor = when (plug) {
        is CinematicHeroPlug.ReferencePlug -> null
        is CinematicHeroPlug.CinematicHeroValue -> plug.focusAnchor
    }
    val deviceType = LocalDeviceType.current
    val isSmallPortraitScreen = deviceType == DeviceType.MOBILE &&
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // A square on small portrait screens, otherwise 2.39:1. For example, a width of 956dp gives a
    // height of about 400dp.
    val aspectRatio = remember(isSmallPortraitScreen, plug) {
        if (isSmallPortraitScreen) 1f else 2.39f
    }
    val contentPadding = heroContentPadding()
    // This is the logo's share of the hero width. On a 360dp-wide mobile hero, 0.67 gives about
    // 241dp.
    val imageWidthPercent = when (deviceType) {
        DeviceType.MOBILE -> 0.67f
        DeviceType.TV -> 0.40f
        else -> 0.40f
    }
    val isTv = deviceType == DeviceType.TV
    val showPlaceholder = shouldShowPlaceholder(plug)
    // The cast holds because showPlaceholder is false only when nothing forces the placeholder and
    // the plug is a CinematicHeroValue.
    val heroOverlay = if (showPlaceholder) {
        null
    } else {
        rememberLiveOverlayUiModel((plug as CinematicHeroPlug.CinematicHeroValue).liveProgram)
    }
    // A single interaction source, handed through HeroInfo to NotStartedOverlay.
    val interactionSource = remember { MutableInteractionSource() }
    val baseModifier = modifier.fillMaxWidth()
    // On TV the anchor is applied only when it is non-null, and scaleOnFocus is given 1.025f and
    // 1f. Other devices apply the anchor only when anchorEnabled is true.
    val deviceModifier = when (deviceType) {
        DeviceType.TV -> baseModifier
            .thenIfNotNull(focusAnchor) { anchor -> Modifier.focusAnchor(anchor) }
            .scaleOnFocus(1.025f, 1f, "cinematic-hero")
        else -> baseModifier.thenIf(anchorEnabled) { Modifier.focusAnchor(focusAnchor) }
    }
    // While focused, the trailer plays only as long as the hero is visible
    val visibilityModifier = if (isFocused && !showPlaceholder) {
        rememberVisibilityModifier { visible -> showFullScreenTrailer.value = visible }
    } else {
        Modifier
    }
    Column(
        modifier = deviceModifier
            .thenIf(isTv) { Modifier.focusIndex(index) }
            .then(visibilityModifier)
    ) {
        // The explanation is drawn above the hero for the Bottom position and below it for the
        // Top position, and only when the section has one.
        if (promoPosition == PromoPosition.Bottom) {
            section.explanation?.let { explanation ->
                PromoExplanation(
                    explanation,
                    promoPosition,
                    onExplanationClose,
                    Modifier.padding(bottom = LocalAppDimensions.current.sectionSpacing)
                )
            }
        }
        val contentDescription = stringResource(R.string.HeadSection_Picture_Content_Description)
        // The placeholder only shimmers and has no click handler. Real content gets the background
        // and reports the plug to onClick.
        val clickModifier = if (showPlaceholder) {
            Modifier.shimmer(RectangleShape)
        } else {
            Modifier
                .selrilixBackground(0) { it.background }
                .clickable { onClick(plug) }
        }
        // Clipping comes first so the background, shimmer and click feedback stay inside the
        // medium shape. clearAndSetSemantics replaces the semantics of every child, including the
        // logo description, with this one description.
        Box(
            modifier = Modifier
                .clip(LocalAppShapes.current.medium)
                .then(clickModifier)
                .aspectRatio(aspectRatio)
                .clearAndSetSemantics { this.contentDescription = contentDescription }
        ) {
            // The inner box repeats the outer aspect ratio so the image area matches the clipped
            // hero exactly.
            val imageModifier = Modifier.fillMaxWidth().aspectRatio(aspectRatio)
            if (showPlaceholder) {
                Box(imageModifier)
            } else {
                val heroValue = plug as CinematicHeroPlug.CinematicHeroValue
                // Recomputed only when the orientation class or the plug changes. Portrait art is
                // used on small portrait screens and landscape art everywhere else.
                val posterImage = remember(isSmallPortraitScreen, heroValue) {
                    if (isSmallPortraitScreen) {
                        PosterImage(heroValue.portraitImage)
                    } else {
                        PosterImage(heroValue.landscapeImage)
                    }
                }
                // The impression fires on the image box and reports the plug.
                Box(imageModifier.trackImpression { onImpression(plug) }) {
                    // Playback follows showFullScreenTrailer. TV starts after a 1000ms delay with
                    // no controls, while other devices start at once with controls.
                    FullscreenTrailer(
                        heroValue.trailer,
                        showFullScreenTrailer.value,
                        onTrailerFullScreenClick,
                        posterImage,
                        PlayerOrigin.Named("CinematicHero"),
                        showControls = !isTv,
                        playDelayMillis = if (isTv) 1000L else 0L,
                        isTvLayout = isTv
                    )
                    // Children of a Box are drawn in order, so the info layer sits on top of the
                    // trailer.
                    HeroInfo(
                        heroValue,
                        heroOverlay,
                        contentPadding,
                        interactionSource,
                        Modifier.fillMaxSize(),
                        isTv
                    )
                    // Anchored bottom-start and padded by the same content padding as the info
                    // row.
                    SeriesLogo(
                        heroValue.logoImages,
                        heroValue.title,
                        Modifier
                            .fillMaxWidth(imageWidthPercent)
                            .align(Alignment.BottomStart)
                            .padding(contentPadding)
                    )
                }
            }
        }
        if (promoPosition == PromoPosition.Top) {
            section.explanation?.let { explanation ->
                PromoExplanation(
                    explanation,
                    promoPosition,
                    onExplanationClose,
                    Modifier.padding(top = LocalAppDimensions.current.sectionSpacing)
                )
            }
        }
    }
}

@Composable
fun SeriesLogo(logos: ImmutableList<LogoImage>?, title: String, modifier: Modifier) {
    // Set by LogoLayout's failure callback. Because remember has no keys, a failure keeps the logo
    // hidden for as long as this composable stays in the composition, even if logos change.
    val logoFailed = remember { mutableStateOf(false) }
    Column(modifier = modifier) {
        // A null list, an empty list or an earlier failure leaves the Column empty.
        if (logos != null && !logos.isEmpty() && !logoFailed.value) {
            LogoLayout(
                logos,
                { logoFailed.value = true },
                Modifier
                    .fillMaxWidth()
                    .semantics { contentDescription = title }
                    .testTag("cinematic-hero-series-logo")
            )
        }
    }
}

@Composable
fun HeroInfo(
    plug: CinematicHeroPlug.CinematicHeroValue,
    overlay: LiveOverlayUiModel?,
    contentPadding: PaddingValues,
    interactionSource: MutableInteractionSource,
    modifier: Modifier,
    isTv: Boolean
) {
    // Layers: the live label and tagline at top-start, the label at top-end on non-TV only, the
    // progress bar at the bottom, and the not-started overlay drawn last so it covers the others.
    Box(modifier = modifier) {
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(contentPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The live label comes before the tagline, and the two are 8dp apart.
            if (overlay != null) {
                LiveLabel(overlay)
            }
            plug.tagline?.let { Tagline(it) }
        }
        if (!isTv) {
            plug.label?.let { LabelText(it, Modifier.align(Alignment.TopEnd)) }
        }
        Column(modifier = Modifier.align(Alignment.BottomStart)) {
            // The 6dp bar appears only when the overlay carries progress, so it is absent on
            // placeholders and for programs without progress.
            overlay?.progress?.let { progress ->
                val colors = LocalAppColors.current
                HorizontalProgressWithAnimation(
                    Modifier.fillMaxWidth().height(6.dp),
                    { colors.progressIndicator },
                    { colors.progressTrack },
                    progress
                )
            }
        }
        overlay?.notStartedOverlay?.let {
            NotStartedOverlay(it, interactionSource, Modifier.fillMaxSize())
        }
    }
}

/**
 * The default arguments read composition locals at the call site, so callers can override the
 * device type or padding.
 */
@Composable
fun Tagline(
    text: String,
    deviceType: DeviceType = LocalDeviceType.current,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = LocalAppDimensions.current.contentHorizontalPadding,
        vertical = 2.dp
    )
) {
    // Returning early for empty text means no background or padding is drawn either.
    if (text.isEmpty()) {
        return
    }
    // TV uses labelLarge, and every other device uses labelMedium.
    val style = when (deviceType) {
        DeviceType.TV -> LocalAppTypography.current.labelLarge
        else -> LocalAppTypography.current.labelMedium
    }
    StyledText(
        text,
        Modifier
            .selrilixBackground(0) { it.background }
            .padding(contentPadding)
            .testTag("cinematic-hero-tagline"),
        { it.text },
        style = style
    )
}
