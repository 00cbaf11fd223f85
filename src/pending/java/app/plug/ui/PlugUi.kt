/*
 * Renders one plug tile and a section of plug tiles in Compose. renderPlug branches on the plug's
 * subtype. A promotion entry becomes a ChildrenVelviBex whose clicks are reported to a
 * PromotionClickTracker together with its last root position. Reference and value plugs share one
 * ImagePlug tile; its title, description, actions, progress and badge are filled only for values
 * and left empty, null or no-op for references. renderPlugList passes a section to showSection,
 * which draws each plug through renderPlug.
 */
package app.plug.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.testTag
import app.R
import app.image.ImagePlug
import app.image.LocalPlaceholderVisible
import app.image.PlugTitle
import app.plug.SimplePlug
import app.plug.SnowplowPlug
import app.plugs.LaunchLoadPlug
import app.plugs.LocalSectionLayout
import app.plugs.PlugBadge
import app.plugs.showSection
import app.home.page.PromoPosition
import app.promotion.ChildrenVelviBex
import app.section.SimpleSection
import app.status.isClickable
import app.status.ui.rememberStateLabel
import app.theme.DeviceType
import app.theme.LocalDeviceType
import app.theme.LocalSpacing
import app.theme.LocalTypography
import app.theme.stringResource
import app.tracking.PromotionClickTracker
import org.koin.compose.koinInject

@Composable
fun renderPlug(
    plug: SimplePlug,
    onClick: (SnowplowPlug) -> Unit,
    onImpression: (SimplePlug.Value) -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Values follow the ambient placeholder flag, a reference always shows the placeholder while
    // launching its own load, and the promotion never uses one.
    val showPlaceholder = when (plug) {
        is SimplePlug.Value -> LocalPlaceholderVisible.current

        is SimplePlug.Reference2 -> {
            LaunchLoadPlug(plug.reference)
            true
        }
        is SimplePlug.ChildrenVelviBexSimplePlug -> false
    }
    // Computed once here and read later inside the overlay to suppress badges on TV.
    val isTv = LocalDeviceType.current == DeviceType.TV
    // Only values carry a state, and its remembered label feeds the content description, the click
    // gate and the tile itself.
    val stateLabel = when (plug) {
        is SimplePlug.ChildrenVelviBexSimplePlug, is SimplePlug.Reference2 -> null
        is SimplePlug.Value -> rememberStateLabel(plug.state)
    }
    when (plug) {
        is SimplePlug.ChildrenVelviBexSimplePlug -> {
            // The tracker is resolved through Koin rather than passed in by the caller.
            val clickTracker = koinInject<PromotionClickTracker>()
            // Last known on-screen position of the promotion, reported along with the click
            val position = remember { mutableStateOf(Offset(0L)) }
            // A click first reports the last recorded position to the tracker, then forwards the
            // promotion itself to onClick.
            ChildrenVelviBex(
                modifier = modifier.onGloballyPositioned { position.value = it.positionInRoot() },
                onClick = {
                    clickTracker.trackClick(position.value)
                    onClick(plug)
                },
            )
        }

        is SimplePlug.Reference2, is SimplePlug.Value -> {
            // Focus is read from the same interaction source that is handed to ImagePlug below, so
            // the title follows the tile's focus.
            val isFocused by interactionSource.collectIsFocusedAsState()
            val images = when (plug) {
                is SimplePlug.ChildrenVelviBexSimplePlug, is SimplePlug.Reference2 -> null
                is SimplePlug.Value -> plug.images
            }
            // References get a localized loading text, while values join the state label text and
            // title with ". ". For example, label Live and title News give "Live. News", and a
            // null label leaves only the title.
            val contentDescription = when (plug) {
                is SimplePlug.ChildrenVelviBexSimplePlug, is SimplePlug.Reference2 ->
                    stringResource(R.string.plug_loading)
                is SimplePlug.Value -> listOfNotNull(stateLabel?.text, plug.title).joinToString(". ")
            }
            // A click reaches onClick only for a value whose state label passes isClickable; every
            // other case gets a no-op, so the tile stays inert.
            val clickAction: () -> Unit = when (plug) {
                is SimplePlug.ChildrenVelviBexSimplePlug, is SimplePlug.Reference2 -> {
                    {}
                }
                is SimplePlug.Value -> if (isClickable(stateLabel)) {
                    { onClick(plug) }
                } else {
                    {}
                }
            }
            // Only values get an impression callback, and references pass null.
            val impressionAction: (() -> Unit)? = when (plug) {
                is SimplePlug.ChildrenVelviBexSimplePlug, is SimplePlug.Reference2 -> null
                is SimplePlug.Value -> {
                    { onImpression(plug) }
                }
            }
            val progress = when (plug) {
                is SimplePlug.ChildrenVelviBexSimplePlug, is SimplePlug.Reference2 -> null
                is SimplePlug.Value -> plug.progress
            }
            // The tile is tagged "plug-" plus the plug id for tests, and scales to 1.1 when
            // focused and 1.0 otherwise.
            ImagePlug(
                images,
                1.7777778f,
                {
                    Spacer(Modifier.height(LocalSpacing.current.textSpacing))
                    val title = when (plug) {
                        is SimplePlug.ChildrenVelviBexSimplePlug, is SimplePlug.Reference2 -> ""
                        is SimplePlug.Value -> plug.displayTitle
                    }
                    // On TV the title gets two lines in both the positional line count and
                    // minLines, elsewhere one; the placeholder flag comes from the subtype check
                    // above.
                    PlugTitle(
                        title,
                        isFocused,
                        showPlaceholder,
                        if (LocalDeviceType.current == DeviceType.TV) 2 else 1,
                        minLines = if (LocalDeviceType.current == DeviceType.TV) 2 else 1,
                        style = LocalTypography.current.plugTitle,
                    )
                },
                contentDescription,
                clickAction,
                impressionAction,
                modifier.testTag("plug-" + plug.id),
                progress = progress,
                interactionSource = interactionSource,
                overlay = {
                    when (plug) {
                        is SimplePlug.ChildrenVelviBexSimplePlug, is SimplePlug.Reference2 -> Unit
                        is SimplePlug.Value -> if (!isTv) {
                            // A badge appears only on non-TV devices and only when the value has
                            // one, aligned to the tile's top end.
                            val badge = plug.badge
                            if (badge != null) {
                                PlugBadge(badge, Modifier.align(Alignment.TopEnd))
                            }
                        }
                    }
                },
                stateLabel = stateLabel,
                focusedScale = 1.1f,
                unfocusedScale = 1.0f,
            )
        }
    }
}
/**
 * Lays out a possibly null section using the plug layout from LocalSectionLayout, and draws each
 * plug through renderPlug with the default modifier and interaction source.
 */
@Composable
fun renderPlugList(
    section: SimpleSection?,
    index: Int,
    promoPosition: PromoPosition?,
    onClick: (SnowplowPlug) -> Unit,
    onExplanationClose: () -> Unit,
    onImpression: (SimplePlug.Value) -> Unit,
    modifier: Modifier = Modifier,
) {
    showSection(
        section,
        LocalSectionLayout.current.plugLayout,
        promoPosition,
        index,
        onExplanationClose,
        modifier,
    ) { plug ->
        renderPlug(plug, onClick, onImpression)
    }
}
