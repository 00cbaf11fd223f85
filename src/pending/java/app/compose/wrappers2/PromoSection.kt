/*
 * Renders a promotional hero card made of an optional title, a block of video, trailer, series and
 * primary-action slots, and an explanation block placed before or after that block according to
 * PromoPosition. PromoSection resolves the plug and hands a Reference2 plug to LaunchLoadPlug.
 * isHidden decides whether the card shows real content or a shimmer placeholder. While content is
 * shown, the column's visibility feeds impressionState, which PromoVideo receives along with the
 * live overlay. PromoButtons stacks the slots vertically in portrait and places them side by side
 * in landscape.
 */
package app.compose.wrappers2

import android.content.res.Configuration
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import app.di.providers.ExplanationTextBlock
import app.home.page.PromoPosition
import app.overlay.isPlayable
import app.plugs.LaunchLoadPlug
import app.section.HeroSection
import app.shimmer.shimmerPulse
import app.statusbar.LocalIsStatusBarDay
import app.theme.DeviceType
import app.theme.LocalAppShapes
import app.theme.LocalDeviceType
import app.theme.LocalDimensions
import app.theme.LocalTypography
import app.theme.stringResource
import app.ui.compose.liveOverlay
import app.visibility.impressionTracking
import app.visibility.onVisibilityChanged
import modifiers.conditional
import no.renrolor.tv.core.ui.compose.modifiers.selrilixShapeBackground

@Composable
fun PromoSection(
    heroSection: HeroSection,
    position: PromoPosition?,
    onClick: (HeroSection.Plug) -> Unit,
    onTrailerFullScreenClick: (HeroSection.Plug) -> Unit,
    onExplanationClose: () -> Unit,
    onImpression: (HeroSection.Plug) -> Unit,
    enabled: Boolean,
    modifier: Modifier,
    secondaryModifier: Modifier,
) {
    // Kept across recompositions and handed to PromoVideo; it starts false and is written only
    // while content is shown.
    val impressionState = remember { mutableStateOf(false) }
    val isTv = LocalDeviceType.current == DeviceType.TV
    val plug = heroSection.plug
    // Only a Value plug carries an identifier. A Reference2 plug yields null, and that null is
    // what impressionTracking receives.
    val identifier = when (plug) {
        is HeroSection.Plug.Reference2 -> null
        is HeroSection.Plug.Value -> plug.identifier
    }
    // A Reference2 plug is passed to LaunchLoadPlug; a Value plug needs no call.
    when (plug) {
        is HeroSection.Plug.Reference2 -> LaunchLoadPlug(plug.reference)
        is HeroSection.Plug.Value -> {}
    }
    // The cast relies on isHidden returning true for every Reference2 plug, so this branch only
    // ever sees a Value. While LocalIsStatusBarDay is true, the overlay stays null even for a
    // Value.
    val liveOverlay = if (!isHidden(plug)) {
        liveOverlay((plug as HeroSection.Plug.Value).liveProgram)
    } else {
        null
    }

    Column(
        modifier = modifier.then(
            if (!isHidden(plug)) {
                // Hidden cards install no visibility listener, so impressionState keeps its last
                // value until content is shown again.
                Modifier.onVisibilityChanged { visible -> impressionState.value = visible }
            } else {
                Modifier
            }
        )
    ) {
        val explanation = heroSection.explanation
        // Bottom puts the explanation before the card in the column, and Top puts it after. A null
        // position or null explanation draws neither block.
        if (position == PromoPosition.Bottom && explanation != null) {
            ExplanationTextBlock(
                explanation,
                position,
                onExplanationClose,
                Modifier.padding(bottom = LocalDimensions.current.spacing)
            )
        }

        // This string becomes the whole card's content description at clearAndSetSemantics, which
        // replaces all semantics coming from the slots.
        val cardDescription = stringResource(2131886874)

        val title = heroSection.title
        // A null or empty title skips both the text and the spacer below it.
        if (!title.isNullOrEmpty()) {
            // While this is true, the title pulses with a shimmer clipped to the medium shape.
            val isLoading = LocalIsStatusBarDay.current
            val shapes = LocalAppShapes.current
            val titleStyle = LocalTypography.current.title3
            Text(
                text = title,
                modifier = Modifier
                    .conditional(isLoading) { Modifier.shimmerPulse(shapes.medium) }
                    .testTag("section-title"),
                style = titleStyle
            )
            Spacer(Modifier.height(LocalDimensions.current.titleSpacing))
        }

        // Modifier order matters here. Impression tracking is added only when enabled. The medium
        // clip comes before the background or shimmer, so both are drawn inside the rounded shape.
        PromoButtons(
            videoSlot = {
                PromoVideo(
                    liveOverlay,
                    impressionState.value,
                    plug,
                    onImpression,
                    onTrailerFullScreenClick,
                    isTv
                )
            },
            trailerSlot = { PromoTrailer(plug) },
            seriesSlot = { PromoSeries(plug) },
            primarySlot = { PromoPrimaryAction(plug) },
            modifier = secondaryModifier
                .conditional(enabled) { Modifier.impressionTracking(identifier) }
                .clip(LocalAppShapes.current.medium)
                .then(
                    if (!isHidden(plug)) {
                        // Shown content gets the light background and is clickable only when
                        // isPlayable accepts the live overlay. A click reports the current plug.
                        Modifier
                            .selrilixShapeBackground(0) { light }
                            .then(
                                if (isPlayable(liveOverlay)) {
                                    Modifier.clickable(
                                        interactionSource = null,
                                        indication = LocalIndication.current,
                                        onClick = { onClick(plug) }
                                    )
                                } else {
                                    Modifier
                                }
                            )
                    } else {
                        // Hidden content shows a rectangular shimmer, still trimmed by the earlier
                        // medium clip, and has no click handling.
                        Modifier.shimmerPulse(RectangleShape)
                    }
                )
                .clearAndSetSemantics { contentDescription = cardDescription },
        )

        if (position == PromoPosition.Top && explanation != null) {
            ExplanationTextBlock(
                explanation,
                position,
                onExplanationClose,
                Modifier.padding(top = LocalDimensions.current.spacing)
            )
        }
    }
}

/**
 * Orientation is read on each composition, so rotating switches between the Column and Row
 * branches. State remembered inside the slots is not carried across that switch.
 */
@Composable
fun PromoButtons(
    videoSlot: @Composable () -> Unit,
    trailerSlot: @Composable () -> Unit,
    seriesSlot: @Composable () -> Unit,
    primarySlot: @Composable () -> Unit,
    modifier: Modifier,
) {
    val orientation = LocalConfiguration.current.orientation
    // Portrait puts the video on top, then a padded column ordered trailer, primary, series.
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        Column(modifier = modifier) {
            videoSlot()
            Column(
                modifier = Modifier.padding(LocalDimensions.current.medium),
                verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing)
            ) {
                trailerSlot()
                primarySlot()
                seriesSlot()
            }
        }
    } else {
        // Landscape vertically centres the two parts, and the series slot comes before the primary
        // one.
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights 0.56 and 0.44 add up to 1, so video takes 56% of the row width and the
            // button column the remaining 44%.
            Box(modifier = Modifier.weight(0.56f)) {
                videoSlot()
            }
            Column(
                modifier = Modifier
                    .weight(0.44f)
                    .padding(LocalDimensions.current.medium),
                verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacing)
            ) {
                trailerSlot()
                seriesSlot()
                primarySlot()
            }
        }
    }
}

/**
 * True while content is loading or while the plug is still only a reference to be loaded.
 */
@Composable
fun isHidden(plug: HeroSection.Plug): Boolean {
    // The LocalIsStatusBarDay check comes first, so any plug counts as hidden while it is true.
    // Being composable, this function can only be called during composition.
    if (LocalIsStatusBarDay.current) {
        return true
    }
    return when (plug) {
        is HeroSection.Plug.Reference2 -> true
        is HeroSection.Plug.Value -> false
    }
}
