/*
 * Renders a live-programme plug as a 16:9 image card with a title and an optional description, and
 * fills an editorial section with such cards. renderPlug branches on whether the plug is an
 * unloaded reference or a loaded value. A reference starts loading through LaunchLoadPlug and
 * shows as a placeholder with no image, overlay or impression callback. A value supplies the
 * image, the texts, a live overlay and click and impression lambdas. Focus from the shared
 * interactionSource drives the title's focused state and the card's 1.1 or 1.0 scale.
 */
package app.plug.ui

import app.theme.LocalNrkDimensions
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.R
import app.plugs.LaunchLoadPlug
import app.plugs.LiveUpdaterLocal as LocalPlugDistribution
import app.feature.category.PlugImageLabel
import app.plugs.showSection as PlugSection
import app.home.page.PromoPosition
import app.plug.LivePlug
import app.plug.LivePlug.Reference as LivePlugReference
import app.plug.LivePlug.Value as LivePlugValue
import app.feature.category.PlugImage as ImagePlug
import app.feature.category.ReadableText as LabelText
import app.placeholder.LocalShowPlaceholder
import app.section.EditorialSection
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.TypographyStyles
import app.ui.compose.allowsClick
import app.ui.compose.rememberLiveOverlayUiModel as rememberLiveOverlay
import app.placeholder.placeholder
import modifiers.conditional
import app.compose3.StyledText as ReadableText

@Composable
fun renderPlug(
    plug: LivePlug,
    hideDescription: Boolean,
    onClick: (LivePlugValue) -> Unit,
    onImpression: (LivePlugValue) -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // A reference forces placeholder mode, while a loaded value follows LocalShowPlaceholder, so
    // an ancestor can still render real data as a placeholder.
    val isPlaceholder = when (plug) {
        is LivePlugReference -> {
            LaunchLoadPlug(plug.reference)
            true
        }
        is LivePlugValue -> LocalShowPlaceholder.current
    }
    // The overlay exists only for loaded values, and it feeds both the accessibility text and the
    // decision on whether the card is clickable.
    val overlay = when (plug) {
        is LivePlugReference -> null
        is LivePlugValue -> rememberLiveOverlay(plug.liveProgram)
    }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val isTv = LocalDeviceType.current == DeviceType.TV
    val image = when (plug) {
        is LivePlugReference -> null
        is LivePlugValue -> plug.image
    }
    // Null parts are dropped before joining, so overlay text "Live", title "News" and description
    // "Today" give "Live. News. Today".
    val accessibilityText = when (plug) {
        is LivePlugReference -> stringResource(R.string.plug_loading)
        is LivePlugValue -> listOfNotNull(overlay?.text, plug.contentTitle, plug.description).joinToString(". ")
    }
    // A reference gets a remembered no-op click, while a loaded value whose overlay does not allow
    // clicks gets null.
    val onPlugClick: (() -> Unit)? = when (plug) {
        is LivePlugReference -> remember { {} }
        is LivePlugValue -> if (allowsClick(overlay)) {
            // Keyed on onClick and plug, so the lambda is rebuilt whenever either changes and
            // never calls a stale callback or plug.
            remember(onClick, plug) { { onClick(plug) } }
        } else {
            null
        }
    }
    val onPlugImpression: (() -> Unit)? = when (plug) {
        is LivePlugReference -> null
        is LivePlugValue -> remember(onImpression, plug) { { onImpression(plug) } }
    }
    ImagePlug(
        image,
        1.7777778f, // 16:9
        {
            // This lambda is the text slot of the card, and all sizes in it come from
            // LocalNrkDimensions.
            Spacer(Modifier.height(LocalNrkDimensions.current.nrkMedium))
            val title = when (plug) {
                is LivePlugReference -> ""
                is LivePlugValue -> plug.contentTitle
            }
            // The when covers every DeviceType, so TV gets title3 and phones and tablets get
            // headline.
            val titleStyle = when (LocalDeviceType.current) {
                DeviceType.MOBILE, DeviceType.TABLET -> TypographyStyles.cache.current.headline
                DeviceType.TV -> TypographyStyles.cache.current.title3
            }
            // The title is capped at two lines. While loading, a reference passes an empty title
            // with the placeholder flag set.
            LabelText(
                title,
                isFocused,
                isPlaceholder,
                2,
                Modifier.padding(end = LocalNrkDimensions.current.nrkSmall),
                style = titleStyle
            )
            // TV uses body style with up to 5 lines, and mobile or tablet uses caption1 with up to
            // 3 lines.
            if (!hideDescription) {
                Spacer(Modifier.height(LocalNrkDimensions.current.nrkExtraExtraSmall))
                val descriptionStyle = when (LocalDeviceType.current) {
                    DeviceType.MOBILE, DeviceType.TABLET -> TypographyStyles.cache.current.caption1
                    DeviceType.TV -> TypographyStyles.cache.current.body
                }
                val maxLines = when (LocalDeviceType.current) {
                    DeviceType.MOBILE, DeviceType.TABLET -> 3
                    DeviceType.TV -> 5
                }
                val subtitle = when (plug) {
                    is LivePlugReference -> ""
                    is LivePlugValue -> plug.description
                }
                // The placeholder modifier is applied only while isPlaceholder is true, which
                // covers the empty subtitle of a reference.
                ReadableText(
                    text = subtitle,
                    modifier = Modifier
                        .padding(end = LocalNrkDimensions.current.nrkSmall)
                        .conditional(isPlaceholder) { placeholder() },
                    onTextLayout = remember { {} },
                    color = { whiteMedium30 },
                    maxLines = maxLines,
                    style = descriptionStyle
                )
            }
        },
        accessibilityText,
        onPlugClick,
        onPlugImpression,
        modifier.testTag("plug-${plug.plugId}"),
        interactionSource = interactionSource,
        overlay = {
            if (plug is LivePlugValue && !isTv) {
                // The top-right label appears only for loaded values on non-TV devices and is
                // anchored to the top-end corner of the image.
                plug.topRightLabel?.let { label ->
                    PlugImageLabel(label, Modifier.align(Alignment.TopEnd))
                }
            }
        },
        liveOverlay = overlay,
        focusedScale = 1.1f,
        unfocusedScale = 1.0f
    )
}

@Composable
fun renderPlugSection(
    section: EditorialSection,
    index: Int,
    promoPosition: PromoPosition?,
    onClick: (LivePlugValue) -> Unit,
    onExplanationClose: () -> Unit,
    onImpression: (LivePlugValue) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each plug in the section is rendered with the section's hideDescription flag. The modifier
    // is not passed down, so each card gets a default modifier and its own remembered interaction
    // source.
    PlugSection(
        section,
        LocalPlugDistribution.current.editorial,
        promoPosition,
        index,
        onExplanationClose,
        modifier,
        content = { plug ->
            renderPlug(plug, section.hideDescription, onClick, onImpression)
        }
    )
}
