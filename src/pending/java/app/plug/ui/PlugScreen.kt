/*
 * Draws plug cards for a section. ExplanationContent lays out the section with its explanation and
 * sends each item either to PlugPlaceholder or to PlugContent. PlugContent turns one item into a
 * BasePlug card, choosing each property with a separate when over the same two PlugItem cases. A
 * placeholder gets no image URL, a shimmering box, an empty narrowed title, a no-op click and no
 * label. A loaded plug gets its widescreen image, title, label and callbacks.
 */
package app.plug.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import explanation.ExplanationMode
import imageloading.rememberImageUrl
import imagemodel.ImageRatio
import imageui.PlugImage
import modifiers.thenIf
import app.ui.compose.BasePlug
import plugmodel.PlugItem
import sectionmodel.PlugSection
import sections.LocalSectionStyle
import sections.PlugPlaceholder
import sections.PlugSectionLayout
import shimmer.shimmerPulse
import theme.LocalAppDimensions
import theme.LocalAppTypography
import theme.localizedString

/**
 * Shows a single plug with its image and title. A placeholder is drawn as a shimmering
 * card that does nothing when clicked.
 */
@Composable
public fun PlugContent(
    plug: PlugItem,
    onClick: (PlugItem.Loaded) -> Unit,
    onImpression: (PlugItem.Loaded) -> Unit,
) {
    val isPlaceholder =
        when (plug) {
            is PlugItem.Placeholder -> true
            is PlugItem.Loaded -> false
        }

    // Placeholders have no image; loaded plugs request the widescreen ratio to match the 16:9
    // card.
    val imageUrl =
        when (plug) {
            is PlugItem.Placeholder -> null
            is PlugItem.Loaded -> rememberImageUrl(plug.image.url(ImageRatio.WIDESCREEN))
        }

    // Null parts are dropped before joining, so a title "A", no subtitle and description "B" give
    // "A. B". Placeholders use a localized string resource instead.
    val contentDescription =
        when (plug) {
            is PlugItem.Placeholder -> localizedString(2131886874)
            is PlugItem.Loaded -> listOfNotNull(plug.title, plug.subtitle, plug.description).joinToString(". ")
        }

    // Placeholders get an empty lambda, so the card keeps its click target but nothing happens.
    val onPlugClick: () -> Unit =
        when (plug) {
            is PlugItem.Placeholder -> {
                {}
            }
            is PlugItem.Loaded -> {
                { onClick(plug) }
            }
        }

    // Impressions are reported through PlugImage only for loaded plugs. An empty placeholder title
    // would take no width, so the title applies PlugWidthModifier only when isPlaceholder, which
    // gives the shimmer 80% of the row.
    BasePlug(
        image = { imageModifier ->
            when (plug) {
                is PlugItem.Placeholder -> Box(imageModifier.shimmerPulse(RectangleShape))
                is PlugItem.Loaded -> PlugImage(imageUrl, { onImpression(plug) }, imageModifier, null)
            }
        },
        aspectRatio = 16f / 9f,
        content = {
            Spacer(Modifier.height(LocalAppDimensions.current.spacingSmall))
            val title =
                when (plug) {
                    is PlugItem.Placeholder -> ""
                    is PlugItem.Loaded -> plug.title
                }
            Text(
                text = title,
                modifier = Modifier
                    .padding(end = LocalAppDimensions.current.spacingMedium)
                    .thenIf(isPlaceholder, PlugWidthModifier),
                maxLines = 1,
                style = LocalAppTypography.current.plugTitle,
            )
        },
        contentDescription = contentDescription,
        onClick = onPlugClick,
        label =
            when (plug) {
                is PlugItem.Placeholder -> null
                is PlugItem.Loaded -> plug.label
            },
    )
}

/**
 * Shows a section of plugs together with its explanation; loaded plugs are drawn with [PlugContent].
 */
@Composable
public fun ExplanationContent(
    section: PlugSection,
    sectionIndex: Int,
    explanationMode: ExplanationMode?,
    onClick: (PlugItem.Loaded) -> Unit,
    onExplanationClose: () -> Unit,
    onImpression: (PlugItem.Loaded) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Placeholders go to PlugPlaceholder with only their id, so PlugContent's placeholder branches
    // are not reached from here.
    PlugSectionLayout(
        section,
        LocalSectionStyle.current.plugStyle,
        explanationMode,
        sectionIndex,
        onExplanationClose,
        modifier,
    ) { plug ->
        when (plug) {
            is PlugItem.Placeholder -> PlugPlaceholder(plug.id)
            is PlugItem.Loaded -> PlugContent(plug, onClick, onImpression)
        }
    }
}
