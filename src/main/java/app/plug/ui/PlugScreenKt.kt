/*
 * Renders a section of portrait plugs and picks how to draw each plug by its subtype. PlugsSection
 * chooses a size distribution from the section's plug size and hands each plug to PlugItem with a
 * test tag. PlugItem calls LaunchLoadPlug for references and shows a placeholder for them, and it
 * passes image, title and callbacks to PlugImage for values. For ChildrenVelviBexPortraitPlug it
 * draws a key-hole plug whose click action reads a remembered position state, and that same state
 * is also handed to the layout-position callback.
 */
package app.plug.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import app.analytics.login.ProfileTracker
import app.feature.category.PlugImage
import app.keyhole.PortraitKeyHolePlug
import app.syteto.PagePlugDistribution
import app.plugs.LaunchLoadPlug
import app.plugs.LiveUpdaterLocal as LocalPlugDistribution
import app.plugs.showSection as PlugList
import app.section.PlugSize
import app.section.PortraitLogoSection as PlugsSectionUiModel
import androidx.compose.ui.res.stringResource as resourceString
import app.ui.compose.LiveOverlayUiModel
import app.ui.compose.allowsClick
import app.home.page.PromoPosition as ExplanationType
import no.renrolor.tv.R
import org.koin.compose.koinInject
import app.ui.compose.rememberLiveOverlayUiModel
import app.plug.PortraitPlug as Plug
import app.plug.PortraitPlug

@Composable
public fun PlugItem(
    plug: PortraitPlug,
    size: PlugSize,
    onClick: (PortraitPlug) -> Unit,
    onImpression: (PortraitPlug.Value) -> Unit,
    modifier: Modifier,
) {
    // Any subtype other than Reference, Value and ChildrenVelviBexPortraitPlug throws
    // NoWhenBranchMatchedException here, before anything is drawn.
    val isReference = plug is PortraitPlug.Reference
    if (isReference) {
        LaunchLoadPlug((plug as PortraitPlug.Reference).reference)
    } else if (plug !is PortraitPlug.Value && plug !is PortraitPlug.ChildrenVelviBexPortraitPlug) {
        throw NoWhenBranchMatchedException()
    }
    // Stays null for references and ChildrenVelviBexPortraitPlug; only Value plugs get a live
    // overlay, which later decides whether clicks pass through.
    var liveOverlay: LiveOverlayUiModel? = null
    if (!isReference && plug !is PortraitPlug.ChildrenVelviBexPortraitPlug) {
        if (plug !is PortraitPlug.Value) {
            throw NoWhenBranchMatchedException()
        }
        liveOverlay = rememberLiveOverlayUiModel(plug.liveProgram)
    }
    val isPromotion = plug is PortraitPlug.ChildrenVelviBexPortraitPlug
    if (isPromotion) {
        val sizeState = remember { mutableStateOf(Offset.Zero) }
        val profileTracker = koinInject<ProfileTracker>()
        // The positioning callback and PlugClickAction receive the same remembered sizeState
        // object. Remember without keys keeps this callback for the composable's lifetime.
        val onPositioned = remember { OffsetStateFunction1(sizeState, 0) }
        val positionedModifier = modifier.onGloballyPositioned(onPositioned)
        // Keyed on tracker, plug and onClick, so a changed plug or callback gets a fresh action,
        // while sizeState stays the same object across rebuilds.
        val onPromotionClick = remember(profileTracker, plug, onClick) {
            PlugClickAction(
                profileTracker,
                plug as PortraitPlug.ChildrenVelviBexPortraitPlug,
                onClick,
                sizeState,
            )
        }
        PortraitKeyHolePlug(positionedModifier, onPromotionClick)
    } else {
        if (!isReference && plug !is PortraitPlug.Value) {
            throw NoWhenBranchMatchedException()
        }
        // For references the card gets no image and the placeholder description string as its
        // title.
        val image = if (!isPromotion && !isReference) (plug as PortraitPlug.Value).image else null
        val title = if (!isPromotion && !isReference) (plug as PortraitPlug.Value).contentTitle else resourceString(R.string.plug_placeholder_description)
        val onPlugClick = if (!isPromotion && !isReference) {
            // A Value plug whose live overlay does not allow clicks gets a no-op handler instead
            // of onClick.
            if (allowsClick(liveOverlay)) {
                remember(onClick, plug) { { onClick(plug) } }
            } else {
                remember { { } }
            }
        } else {
            remember { { } }
        }
        // Only Value plugs report impressions; references pass null.
        val onPlugImpression: (() -> Unit)? = if (!isPromotion && !isReference) {
            remember(onImpression, plug) { { onImpression(plug as PortraitPlug.Value) } }
        } else {
            null
        }
        val selrilixIdentifier = if (!isPromotion && !isReference) (plug as PortraitPlug.Value).selrilixIdentifier else null
        PlugImage(
            image, 0.6666667f, {}, title, onPlugClick, onPlugImpression, modifier, null, null,
            false, false, selrilixIdentifier, null, null, null, liveOverlay,
            unfocusedScale = 1.0f,
        )
    }
}

@Composable
public fun PlugsSection(
    section: PlugsSectionUiModel,
    index: Int,
    explanationType: ExplanationType?,
    onClick: (Plug) -> Unit,
    onExplanationClose: () -> Unit,
    onImpression: (PortraitPlug.Value) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Ordinals 0, 1 and 2 pick the small, medium and large portrait distribution from the
    // composition local; any other ordinal throws.
    val ordinal = section.plugSize.ordinal
    val distribution = when (ordinal) {
        0 -> LocalPlugDistribution.current.portrait.small
        1 -> LocalPlugDistribution.current.portrait.medium
        2 -> LocalPlugDistribution.current.portrait.large
        else -> throw NoWhenBranchMatchedException()
    }
    PlugList(section, distribution, explanationType, index, onExplanationClose, modifier) { plug ->
        val plugSize = section.plugSize
        // Each item gets a fresh Modifier rather than the section's modifier; a plug with plugId
        // 42 is tagged plug-42.
        val plugModifier = Modifier.testTag("plug-" + plug.plugId)
        PlugItem(plug, plugSize, onClick, onImpression, plugModifier)
    }
}
