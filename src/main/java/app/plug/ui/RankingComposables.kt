/*
 * Renders a top-list section as a horizontal row of ranked plugs, each pairing a large rank number
 * with a plug image. ExplanationSection builds the column of an optional tip bubble, an optional
 * title and a LazyRow, then passes each plug with its position to TopListItem. TopListItem places
 * RankNumberText and PlugCard with the TopListLayout measure policy. The number and the card share
 * one MutableInteractionSource, so focus reported through it switches the number from outline to
 * filled. Reference plugs start a load and show as image-less placeholders, while Value plugs
 * supply the image, click, impression and identifier.
 */
package app.plug.ui

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose3.StyledText
import app.feature.category.LocalSectionTitleActionsEnabled
import app.feature.category.PlugImage
import app.home.page.PromoPosition
import app.home.page.TipBubble
import no.renrolor.tv.R
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentIndex
import modifiers.conditional
import app.plug.CompactPlug
import app.plugs.LaunchLoadPlug
import app.section.TopListSection
import app.theme.DeviceType
import app.theme.LocalNrkDimensions
import app.theme.TypographyStyles
import app.theme.LocalDeviceType
import app.theme.LocalSectionTitleActions

/**
 * Plug image of a top-list entry. Unresolved references show no image and have no
 * click or impression action.
 */
@Composable
fun PlugCard(
    plug: CompactPlug,
    onClick: (CompactPlug.Value) -> Unit,
    onImpression: (CompactPlug.Value) -> Unit,
    contentDescription: String,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
) {
    // Only a resolved Value carries an image; a Reference yields null, which is passed on to
    // PlugImage unchanged.
    val image = when (plug) {
        is CompactPlug.Reference -> null
        is CompactPlug.Value -> plug.image
    }
    // A Reference gets a no-op lambda rather than null, because this parameter type is
    // non-nullable; clicking a placeholder does nothing.
    val onPlugClick: () -> Unit = when (plug) {
        is CompactPlug.Reference -> ({})
        is CompactPlug.Value -> ({ onClick(plug) })
    }
    // Null for a Reference, so no impression is reported while the plug is still a placeholder.
    val onPlugImpression: (() -> Unit)? = when (plug) {
        is CompactPlug.Reference -> null
        is CompactPlug.Value -> ({ onImpression(plug) })
    }
    // The test tag is built from plugId in both states, so a card is found as "plug-<id>" before
    // and after it resolves.
    PlugImage(
        image = image,
        aspectRatio = 0.6666667f,
        content = {},
        contentDescription = contentDescription,
        onClick = onPlugClick,
        onImpression = onPlugImpression,
        modifier = modifier.testTag("plug-${plug.plugId}"),
        selrilixIdentifier = when (plug) {
            is CompactPlug.Reference -> null
            is CompactPlug.Value -> plug.selrilixIdentifier
        },
        interactionSource = interactionSource,
    )
}

/** Large rank number; drawn as an outline unless the item is focused. */
@Composable
fun RankNumberText(rank: Int, isTv: Boolean, interactionSource: MutableInteractionSource, modifier: Modifier = Modifier) {
    // Recomposes this text whenever focus reported through the shared interaction source changes.
    val focused by interactionSource.collectIsFocusedAsState()
    val typography = TypographyStyles.cache.current
    // remember has no keys, so this style is built once for this call site, and the isTv and
    // typography values from that first composition stay in use.
    val ts = remember {
        typography.largeTitle.copy(
            fontSize = 128.sp,
            fontWeight = if (isTv) FontWeight.Bold else FontWeight.Normal,
            fontFamily = FontFamily(
                Font(R.font.standard, FontWeight.Normal),
                Font(R.font.medium, FontWeight.Medium),
            ),
        )
    }
    // Focused items draw the digits filled; unfocused items use the same style and colour but only
    // stroke the glyph outlines.
    if (focused) {
        StyledText(
            text = "$rank",
            modifier = modifier,
            onTextLayout = {},
            color = { white },
            style = ts,
        )
    } else {
        // The stroke width is 2 pixels; with round joins the miter limit has no effect on the
        // corners.
        StyledText(
            text = "$rank",
            modifier = modifier,
            onTextLayout = {},
            color = { white },
            style = ts.copy(drawStyle = Stroke(width = 2f, miter = 10f, join = StrokeJoin.Round)),
        )
    }
}

/**
 * Render a single top-list item: the rank number laid out together with the plug image.
 * @param index   absolute row index (0-based). Number = index + 1 so #1 appears first.
 * @param isTv    whether the app runs on a TV device.
 * @param sectionIndex  index of the section containing this item.
 */
@Composable
fun TopListItem(
    index: Int,
    plug: CompactPlug,
    isTv: Boolean,
    onClick: (CompactPlug.Value) -> Unit,
    onImpression: (CompactPlug.Value) -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    sectionIndex: Int,
) {
    // Unresolved references are loaded when they enter the composition.
    when (plug) {
        is CompactPlug.Reference -> LaunchLoadPlug(plug.reference)
        is CompactPlug.Value -> Unit
    }
    // Ranks are 1-based for display, so index 0 is shown as 1.
    val number = index + 1
    // Prefixes the rank so screen readers announce it, e.g. index 2 with title "News" gives "3
    // News"; placeholders use the localized placeholder text instead.
    val contentDescription = when (plug) {
        is CompactPlug.Reference -> "$number ${stringResource(R.string.plug_placeholder_description)}"
        is CompactPlug.Value -> "$number ${plug.contentTitle}"
    }
    // TopListLayout receives the two children through the layoutIds "topListNumber" and
    // "topListImage". The number's own semantics are cleared and descendants are merged, so
    // accessibility reads only the card's combined description. On TV the item is tagged with the
    // (sectionIndex, index) pair.
    Layout(
        content = {
            RankNumberText(
                number,
                isTv,
                interactionSource,
                Modifier.clearAndSetSemantics {}.layoutId("topListNumber"),
            )
            PlugCard(
                plug = plug,
                onClick = onClick,
                onImpression = onImpression,
                contentDescription = contentDescription,
                interactionSource = interactionSource,
                modifier = Modifier
                    .height(152.dp)
                    .layoutId("topListImage"),
            )
        },
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .conditional(isTv) { Modifier.focusContentIndex(sectionIndex to index) },
        measurePolicy = TopListLayout,
    )
}

/**
 * Top-list section: an optional explanation bubble (only for the bottom promo position),
 * the section title and a horizontal row of ranked plugs.
 */
@Composable
fun ExplanationSection(
    section: TopListSection,
    index: Int,
    promo: PromoPosition?,
    onClick: (CompactPlug.Value) -> Unit,
    onExplanationClose: () -> Unit,
    onImpression: (CompactPlug.Value) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // The tip bubble appears only at the bottom promo position and only when the explanation
        // is neither null nor empty.
        if (promo == PromoPosition.Bottom) {
            val explanation = section.explanation
            if (!explanation.isNullOrEmpty()) {
                TipBubble(
                    explanation,
                    promo,
                    onExplanationClose,
                    Modifier
                        .padding(horizontal = LocalNrkDimensions.current.defaultPageMargin)
                        .padding(bottom = LocalNrkDimensions.current.nrkLarge),
                )
            }
        }

        // Both the title and the spacer under it are skipped when the section has no title.
        section.title?.let { title ->
            val titleActionsEnabled = LocalSectionTitleActionsEnabled.current
            // The title action modifier is applied only when the enabled flag from the composition
            // local is true.
            val titleActions = LocalSectionTitleActions.current
            val style = TypographyStyles.cache.current.title1
            Text(
                text = title,
                modifier = Modifier
                    .padding(horizontal = LocalNrkDimensions.current.defaultPageMargin)
                    .conditional(titleActionsEnabled) { titleActions.titleModifier() }
                    .testTag("section-title"),
                style = style,
            )
            Spacer(Modifier.height(LocalNrkDimensions.current.nrkSmall))
        }

        // TV uses wider item spacing and makes the row a focus group; other devices use the
        // smaller spacing and no focus group.
        val isTv = LocalDeviceType.current == DeviceType.TV
        val spacing = if (isTv) {
            LocalNrkDimensions.current.nrkMedium
        } else {
            LocalNrkDimensions.current.nrkSmall
        }
        LazyRow(
            modifier = Modifier.conditional(isTv) { Modifier.focusGroup() },
            contentPadding = PaddingValues(horizontal = LocalNrkDimensions.current.defaultPageMargin),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.Bottom,
        ) {
            // relativeIndex is the position within this section's plug list and drives the rank
            // number; the section's own index is passed separately as sectionIndex.
            itemsIndexed(items = section.plugs) { relativeIndex, plug ->
                TopListItem(
                    index = relativeIndex,
                    plug = plug,
                    isTv = isTv,
                    onClick = onClick,
                    onImpression = onImpression,
                    modifier = Modifier,
                    sectionIndex = index,
                )
            }
        }
    }
}
