/*
 * Lays out a section of three plugs, with a header and with an explanation composed above and
 * below. renderSideKick feeds the first three plugs, each through renderSideKickItem, into
 * renderSideKickPanes. renderSideKickItem maps a placeholder or loaded content to PlugCard
 * arguments. On phones the panes stack the primary card above two equal halves. On tablets and TV
 * the primary card sits on one side, and the other two are pinned to the opposite top and bottom
 * corners, with the sides swapped when mirrored.
 */
package app.plug.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import app.cards.PlugCard
import app.home.page.PromoPosition
import app.plugs.LaunchLoadPlug
import app.section.ContentSection
import app.theme.DeviceType
import app.theme.DeviceTypes
import app.theme.LocalAppDimensions
import app.theme.localizedString
import app.theme.pxToDp
import modifiers.focusOnStart
import no.renrolor.tv.core.ui.compose.modifiers.ignoreChildrenBringIntoView

/**
 * Slot order on screen is footer, header, the plug panes, then trailer, because the Column
 * composes them in that sequence.
 */
@Composable
fun renderSideKickPanes(
    header: @Composable () -> Unit,
    primary: @Composable () -> Unit,
    secondary: @Composable () -> Unit,
    tertiary: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    trailer: @Composable () -> Unit,
    modifier: Modifier,
    isMirrored: Boolean,
) {
    Column(
        modifier = modifier.testTag("SideKick").ignoreChildrenBringIntoView(),
    ) {
        // Footer is composed first, so it sits above the header, not at the bottom.
        footer()

        when (DeviceTypes.current) {
            DeviceType.PHONE -> {
                header()
                primary()

                // On phones only, a gap separates the primary card from the row of two.
                Spacer(modifier = Modifier.height(LocalAppDimensions.current.spacing.itemGap))

                Row(
                    horizontalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.spacing.itemGap),
                ) {
                    // Equal weights split the row width, minus one itemGap, evenly between
                    // secondary and tertiary.
                    Box(modifier = Modifier.weight(1f)) {
                        secondary()
                    }
                    Box(modifier = Modifier.weight(1f)) {
                        tertiary()
                    }
                }
            }
            DeviceType.TABLET, DeviceType.TV -> {
                header()

                Box(modifier = Modifier.fillMaxWidth()) {
                    // Window width converted to dp, minus the horizontal margin on both sides.
                    val availableWidth = pxToDp(LocalWindowInfo.current.containerSize.width) -
                        LocalAppDimensions.current.horizontalMargin * 2
                    val spacing = LocalAppDimensions.current.spacing

                    // Den store pluggen får én bredde, de to små deler resten ved siden av
                    val (primaryWidth, secondaryWidth) = remember(availableWidth) {
                        val doubleWidth = 2 * availableWidth
                        val gap = spacing.itemGap
                        // For example, availableWidth 900 and gap 18 give doubleWidth 1800 and (32
                        // + 1764) / 3 ≈ 598.7 for primary, leaving 900 − 598.7 − 18 ≈ 283.3 for
                        // each small card.
                        val largeWidth = (16f / 9f * gap + (doubleWidth - 2 * gap)) / 3
                        Pair(largeWidth, availableWidth - largeWidth - gap)
                    }

                    // The Box takes its height from its tallest child, so the bottom-aligned
                    // tertiary card lines up with that child's lower edge.
                    Box(
                        modifier = Modifier
                            .width(primaryWidth)
                            .align(if (isMirrored) Alignment.TopEnd else Alignment.TopStart),
                    ) {
                        primary()
                    }

                    Box(
                        modifier = Modifier
                            .width(secondaryWidth)
                            .align(if (isMirrored) Alignment.TopStart else Alignment.TopEnd),
                    ) {
                        secondary()
                    }

                    Box(
                        modifier = Modifier
                            .width(secondaryWidth)
                            .align(if (isMirrored) Alignment.BottomStart else Alignment.BottomEnd),
                    ) {
                        tertiary()
                    }
                }
            }
        }

        trailer()
    }
}

@Composable
fun renderSideKickItem(
    item: ContentSection.Plug,
    onClick: (ContentSection.Plug.Content) -> Unit,
    onImpression: (ContentSection.Plug.Content) -> Unit,
    requestFocus: Boolean,
    modifier: Modifier,
) {
    // A placeholder starts loading its content through its load request, while loaded content
    // needs no side effect.
    when (item) {
        is ContentSection.Plug.Placeholder -> LaunchLoadPlug(item.loadRequest)
        is ContentSection.Plug.Content -> Unit
    }

    val isTv = DeviceTypes.current == DeviceType.TV

    val image = when (item) {
        is ContentSection.Plug.Placeholder -> null
        is ContentSection.Plug.Content -> item.image
    }

    val title = when (item) {
        is ContentSection.Plug.Placeholder -> localizedString(2131886874)
        is ContentSection.Plug.Content -> item.title
    }

    val onItemClick: () -> Unit = when (item) {
        is ContentSection.Plug.Placeholder -> remember { {} }
        is ContentSection.Plug.Content -> remember(onClick, item) { { onClick(item) } }
    }

    // Placeholders report no impression, so impressions are only ever sent for loaded content.
    val onItemImpression: (() -> Unit)? = when (item) {
        is ContentSection.Plug.Placeholder -> null
        is ContentSection.Plug.Content -> remember(item, onImpression) { { onImpression(item) } }
    }

    val label = when (item) {
        is ContentSection.Plug.Placeholder -> null
        is ContentSection.Plug.Content -> item.label
    }

    // The key lambda is recreated whenever item changes, so focusOnStart receives a new key object
    // once a placeholder turns into content.
    val focusKey = remember(item) { { item } }

    // The 16:9 ratio is the same factor used in the tablet and TV width split.
    PlugCard(
        image = image,
        aspectRatio = 16f / 9f,
        placeholder = { PlugImagePlaceholder() },
        title = title,
        onClick = onItemClick,
        onImpression = onItemImpression,
        modifier = modifier.focusOnStart(requestFocus, focusKey),
        label = label,
        overlay = { PlugCardOverlay(item, isTv) },
    )
}

/**
 * section.plugs must hold at least three entries, or indexing fails when a pane composes; any
 * further plugs are never shown. Only the primary card receives requestFocus.
 */
@Composable
fun renderSideKick(
    section: ContentSection,
    index: Int,
    explanationPosition: PromoPosition?,
    requestFocus: Boolean,
    onClick: (ContentSection.Plug.Content) -> Unit,
    onExplanationClose: () -> Unit,
    onImpression: (ContentSection.Plug.Content) -> Unit,
    modifier: Modifier,
) {
    val isTv = DeviceTypes.current == DeviceType.TV
    val explanation = section.explanation

    renderSideKickPanes(
        header = { SideKickHeader(section) },
        primary = { renderSideKickItem(section.plugs[0], onClick, onImpression, requestFocus, Modifier) },
        secondary = { renderSideKickItem(section.plugs[1], onClick, onImpression, false, Modifier) },
        tertiary = { renderSideKickItem(section.plugs[2], onClick, onImpression, false, Modifier) },
        footer = { SideKickExplanation(explanationPosition, explanation, onExplanationClose, isAbove = true) },
        trailer = { SideKickExplanation(explanationPosition, explanation, onExplanationClose, isAbove = false) },
        modifier = modifier.semantics { isTraversalGroup = true },
        isMirrored = section.isMirrored ?: false,
    )
}
