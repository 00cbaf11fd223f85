/*
 * Shows a section's plugs, taken from the live-update host, through PlugScreen. Items are centred,
 * and the side padding is wider on TV. Each item that is still a reference starts LaunchLoadPlug
 * for that reference, and then every item, loaded or not, is drawn by renderPlug as a round
 * PlugImage. Only NavigablePlugValue items pass on clicks and impressions, so the onClick and
 * onImpression callbacks never receive an unloaded plug.
 */
package app.plug.ui

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.R
import app.feature.category.PlugImage
import app.home.page.PromoPosition
import app.plug.NavigablePlug
import app.plug.NavigablePlug.NavigablePlugReference
import app.plug.NavigablePlug.NavigablePlugValue
import app.plugs.LaunchLoadPlug
import app.plugs.LiveUpdateHost
import app.plugs.PlugScreen
import app.section.ContentSection
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.LocalDimensions
import app.theme.localizedString

// Lays out the plugs of a section; plugs that are still references get loaded while a placeholder is shown.
@Composable
fun ButtonSection(
    section: ContentSection,
    sectionIndex: Int,
    promoPosition: PromoPosition?,
    onClick: (NavigablePlugValue) -> Unit,
    onExplanationClose: () -> Unit,
    onImpression: (NavigablePlugValue) -> Unit,
    modifier: Modifier = Modifier
) {
    // The plug list comes from LiveUpdateHost's current value, not from section. Section is only
    // forwarded to PlugScreen, along with its index and promo position.
    val plugs = LiveUpdateHost.current.visiblePlugs
    // TV devices get nrmLargePlus side padding and all other device types get nrmSmallPlus. In
    // itemContent, LaunchLoadPlug is called only for references, and both kinds then go on to
    // renderPlug.
    PlugScreen(
        section = section,
        plugs = plugs,
        promoPosition = promoPosition,
        sectionIndex = sectionIndex,
        onExplanationClose = onExplanationClose,
        modifier = modifier,
        leftRightPadding = if (LocalDeviceType.current == DeviceType.TV) LocalDimensions.current.nrmLargePlus else LocalDimensions.current.nrmSmallPlus,
        horizontalAlignment = Alignment.CenterHorizontally,
        itemContent = { plug ->
            when (plug) {
                is NavigablePlugReference -> LaunchLoadPlug(plug.reference)
                is NavigablePlugValue -> {
                    // No-op.
                }
            }
            plug.renderPlug(onClick, onImpression)
        }
    )
}

// Shows one plug as a round image; a plug that is not loaded yet gets a loading title and no click or impression handling.
@Composable
fun NavigablePlug.renderPlug(onClick: (NavigablePlugValue) -> Unit, onImpression: (NavigablePlugValue) -> Unit) {
    // Every argument switches on the same reference-or-value split, so a reference draws with no
    // image, no selrilixIdentifier and an empty click lambda. The test tag uses plugId, so tests
    // can find both kinds. A focused image is scaled to 1.15, which is 15% larger than its
    // unfocused size of 1.
    PlugImage(
        images = when (this@renderPlug) {
            is NavigablePlugReference -> null
            is NavigablePlugValue -> image
        },
        aspectRatio = 1f,
        displayBehavior = PlugDisplayBehavior.DefaultContent,
        title = when (this@renderPlug) {
            is NavigablePlugReference -> localizedString(R.string.shortcut_loading)
            is NavigablePlugValue -> contentTitle
        },
        onClick = when (this@renderPlug) {
            is NavigablePlugReference -> ({})
            is NavigablePlugValue -> ({ onClick(this@renderPlug) })
        },
        onImpression = when (this@renderPlug) {
            is NavigablePlugReference -> null
            is NavigablePlugValue -> ({ onImpression(this@renderPlug) })
        },
        modifier = Modifier
            .testTag("plug-$plugId"),
        selrilixIdentifier = when (this@renderPlug) {
            is NavigablePlugReference -> null
            is NavigablePlugValue -> selrilixIdentifier
        },
        shape = CircleShape,
        focusedScale = 1.15f,
        unfocusedScale = 1f
    )
}
