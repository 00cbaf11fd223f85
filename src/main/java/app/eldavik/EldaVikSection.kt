/*
 * Builds one hero card from a section, starting a load when its plug is only a reference. It
 * places the media and text slots side by side. Focus on the card, tracked by one
 * MutableInteractionSource, drives trailer playback inside EldaVikContent. Every slot asks
 * isFallback whether to show content, so the card switches in place once the plug arrives as a
 * Value. The whole card is exposed to accessibility as one node described by describePlug.
 */
package app.eldavik

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import app.common.PlayableItem
import app.ui.focus.initialFocusModifier
import app.placeholder.placeholder
import app.modifiers.plugColors
import app.placeholder.LocalShowPlaceholder
import app.plugs.LaunchLoadPlug
import app.section.HeroSection
import app.section.PlugClick
import app.semantics.describePlug
import app.shimmer.shimmerPulse as shimmer
import app.theme.SelrilixComposeColors
import app.theme.LocalNrkDimensions
import app.theme.LocalShapes
import app.theme.TypographyStyles
import androidx.compose.ui.res.stringResource
import app.ui.compose.LiveOverlayUiModel
import app.ui.compose.rememberLiveOverlayUiModel
import no.renrolor.tv.R
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.core.ui.compose.modifiers.scaleOnFocus

@Composable
fun showCard(
    section: HeroSection,
    index: Int,
    autoplay: Boolean,
    onClick: (PlugClick) -> Unit,
    onTrailerFullScreenClick: (PlayableItem) -> Unit,
    onExplanationClose: () -> Unit,
    onImpression: (HeroSection.Plug.Value) -> Unit,
    modifier: Modifier,
    modifier2: Modifier,
) {
    // The same source is handed to clickable below, so focus on the loaded card is what flips
    // playingState. In the fallback case nothing is attached to it, and playingState stays false.
    val interactionSource = remember { MutableInteractionSource() }
    val playingState = interactionSource.collectIsFocusedAsState()
    val plug = section.plug
    // References have no palette yet, so plugColors receives null colours until the plug loads.
    val colors =
        when (plug) {
            is HeroSection.Plug.Reference -> null
            is HeroSection.Plug.Value -> plug.selrilixIdentifier
        }
    // Only a Reference starts LaunchLoadPlug with its reference; a Value is already loaded and
    // needs nothing.
    when (plug) {
        is HeroSection.Plug.Reference -> LaunchLoadPlug(plug.reference)
        is HeroSection.Plug.Value -> Unit
    }
    // The overlay model is remembered only for loaded plugs outside placeholder mode. When
    // fallback state flips, this call enters or leaves composition and the model is rebuilt.
    val explanation: LiveOverlayUiModel? =
        if (!isFallback(plug)) {
            rememberLiveOverlayUiModel((plug as HeroSection.Plug.Value).liveProgram)
        } else {
            null
        }
    Column(modifier = modifier) {
        val plugLabel = stringResource(R.string.plug_placeholder_description)
        val title = section.title
        // Both a null and an empty title skip the title text and the spacer below it.
        if (!title.isNullOrEmpty()) {
            val showPlaceholder = LocalShowPlaceholder.current
            val shapes = LocalShapes.current
            val titleStyle = TypographyStyles.cache.current.title3
            Text(
                text = title,
                modifier = Modifier.placeholder(showPlaceholder) { shapes.medium }.testTag("section-title"),
                style = titleStyle,
            )
            Spacer(Modifier.height(LocalNrkDimensions.current.nrkSmall))
        }
        // Remembered so plugColors gets the same selector instance, which picks the medium shade,
        // on every recomposition.
        val colorSelector = remember<SelrilixComposeColors.() -> Color> { { medium } }
        // Clip is last in this chain, so the background, click handling or shimmer appended after
        // it is confined to the medium shape.
        val cardModifier =
            initialFocusModifier(index, 0, modifier2)
                .scaleOnFocus(1.025f, 1.0f, "inline-hero")
                .plugColors(colors, colorSelector)
                .clip(LocalShapes.current.medium)
        // Loaded plugs are focusable and clickable; while loading the card only shimmers.
        val contentModifier =
            if (!isFallback(plug)) {
                // The dark-shade mapper is remembered so selrilixBackground receives one stable
                // lambda instance.
                val backgroundColor = remember { BackgroundColorMapper }
                // indication is null, so clicks draw no ripple; visual focus feedback comes only
                // from scaleOnFocus in cardModifier.
                Modifier
                    .selrilixBackground(0.dp, backgroundColor)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onClick(PlugClick(plug as HeroSection.Plug.Value, explanation)) },
                    )
            } else {
                // A loading card gets neither click handling nor the interaction source, only a
                // shimmer drawn inside the clipped shape.
                Modifier.shimmer(RectangleShape)
            }
        // clearAndSetSemantics replaces the semantics of all child texts, so accessibility
        // services read the single describePlug description for the whole card.
        showLayout(
            mediaContent = {
                EldaVikContent(
                    item = plug,
                    onItemAction = onImpression,
                    autoPlay = autoplay,
                    onPlayerEvent = onTrailerFullScreenClick,
                    explanation = explanation,
                    playingState = playingState,
                )
            },
            titleContent = { EldaVikTitle(plug) },
            taglineContent = { EldaVikTagline(plug) },
            descriptionContent = { EldaVikDescription(plug) },
            modifier = cardModifier.then(contentModifier).clearAndSetSemantics { describePlug(plug, plugLabel) },
        )
    }
}

/**
 * Lays out media and text in a row split 56/44 by weight. For example, a 1000px row gives a 560px
 * media box and a 440px text column, with the page-margin padding taken from inside those 440px.
 */
@Composable
internal fun showLayout(
    mediaContent: @Composable () -> Unit,
    titleContent: @Composable () -> Unit,
    taglineContent: @Composable () -> Unit,
    descriptionContent: @Composable () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.weight(0.56f)) {
            mediaContent()
        }
        // Text column: title, then description, then tagline.
        Column(
            modifier =
                Modifier
                    .weight(0.44f)
                    .padding(horizontal = LocalNrkDimensions.current.defaultPageMargin),
            verticalArrangement = Arrangement.spacedBy(LocalNrkDimensions.current.gridSpacing),
        ) {
            titleContent()
            descriptionContent()
            taglineContent()
        }
    }
}

// A plug counts as fallback while placeholders are shown or while it is still an unloaded reference.
@Composable
internal fun isFallback(item: HeroSection.Plug): Boolean {
    // Placeholder mode wins over the plug type, so even a loaded Value renders as fallback while
    // LocalShowPlaceholder is true.
    if (LocalShowPlaceholder.current) return true
    return when (item) {
        is HeroSection.Plug.Reference -> true
        is HeroSection.Plug.Value -> false
    }
}
