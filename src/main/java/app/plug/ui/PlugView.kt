/*
 * Builds a portrait plug row and the plug cards inside it. PlugRow picks a row style from the
 * section's plug size and hands each plug to PlugItem, tagged with its plug id for tests. PlugItem
 * branches on the plug's kind. A Reference calls LaunchLoadPlug and renders an inert card
 * described by the loading string. A Value supplies image, title, live overlay, identifier, and
 * click and impression callbacks to PlugImage.
 */
package app.plug.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.R as UiR
import app.plugs.LaunchLoadPlug
import app.plugs.LiveUpdaterLocal as LocalPlugStyles
import app.plugs.showSection as SectionPlugRow
import app.ui.compose.rememberLiveOverlayUiModel as rememberEpgCallback
import app.home.page.PromoPosition as ExplanationType
import app.placeholder.LocalShowPlaceholder as LocalReadableTextEnabled
import app.feature.category.PlugImage
import app.plug.LandscapePlug
import app.section.PortraitSection as PlugSection
import app.section.PlugSize
import androidx.compose.ui.res.stringResource
import app.ui.compose.allowsClick

@Composable
fun PlugItem(
    plug: LandscapePlug,
    size: PlugSize,
    onClick: (LandscapePlug.Value) -> Unit,
    onImpression: (LandscapePlug.Value) -> Unit,
    modifier: Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // A Reference calls LaunchLoadPlug with its reference and keeps text enabled. A Value takes
    // its text state from LocalReadableTextEnabled.
    val textEnabled = when (plug) {
        is LandscapePlug.Reference -> {
            LaunchLoadPlug(plugRef = plug.reference)
            true
        }
        is LandscapePlug.Value -> LocalReadableTextEnabled.current
    }
    // Only a Value builds the live overlay model from liveProgram. The same object later serves as
    // the overlay and decides whether clicks are allowed.
    val epgCallback = when (plug) {
        is LandscapePlug.Reference -> null
        is LandscapePlug.Value -> rememberEpgCallback(plug.liveProgram)
    }
    // This is collected from the same interactionSource passed to PlugImage, so the title follows
    // this card's focus.
    val isFocused = interactionSource.collectIsFocusedAsState()
    val images = when (plug) {
        is LandscapePlug.Reference -> null
        is LandscapePlug.Value -> plug.image
    }
    val title = when (plug) {
        is LandscapePlug.Reference -> stringResource(UiR.string.plug_loading)
        is LandscapePlug.Value -> plug.contentTitle
    }
    // A Reference card ignores clicks. A Value forwards clicks to onClick only when allowsClick
    // accepts epgCallback; otherwise its click is also a no-op.
    val onPlugClick: () -> Unit = when (plug) {
        is LandscapePlug.Reference -> {
            { }
        }
        is LandscapePlug.Value -> {
            if (allowsClick(epgCallback)) {
                { onClick(plug) }
            } else {
                { }
            }
        }
    }
    // A Reference reports no impression callback at all (null) rather than a no-op, so PlugImage
    // receives none.
    val onPlugImpression: (() -> Unit)? = when (plug) {
        is LandscapePlug.Reference -> {
            null
        }
        is LandscapePlug.Value -> {
            { onImpression(plug) }
        }
    }
    val overlay = when (plug) {
        is LandscapePlug.Reference -> null
        is LandscapePlug.Value -> epgCallback
    }
    // For a Reference, image, overlay and selrilixIdentifier are all null. unfocusedScale 1f keeps
    // the card at normal size when it is not focused.
    PlugImage(
        image = images,
        aspectRatio = 2f/3f,
        content = { PlugTitleContent(plug, textEnabled, isFocused)() },
        contentDescription = title,
        onClick = onPlugClick,
        onImpression = onPlugImpression,
        modifier = modifier,
        liveOverlay = overlay,
        interactionSource = interactionSource,
        selrilixIdentifier = (plug as? LandscapePlug.Value)?.selrilixIdentifier,
        unfocusedScale = 1f,
    )
}

@Composable
fun PlugRow(
    section: PlugSection,
    index: Int,
    explanation: ExplanationType?,
    onClick: (LandscapePlug.Value) -> Unit,
    onExplanationClose: () -> Unit,
    onImpression: (LandscapePlug.Value) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each PlugSize maps to the matching portrait style from LocalPlugStyles.
    val rowStyle = when (section.plugSize) {
        PlugSize.Small -> LocalPlugStyles.current.portrait.small
        PlugSize.Medium -> LocalPlugStyles.current.portrait.medium
        PlugSize.Large -> LocalPlugStyles.current.portrait.large
    }
    // SectionPlugRow calls this lambda for each plug; the test tag reads "plug-" followed by
    // plugId, e.g. "plug-42".
    SectionPlugRow(section, rowStyle, explanation, index, onExplanationClose, modifier) { plug ->
        PlugItem(
            plug = plug,
            size = section.plugSize,
            onClick = onClick,
            onImpression = onImpression,
            modifier = Modifier
                .testTag("plug-${plug.plugId}"),
        )
    }
}
