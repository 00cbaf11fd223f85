/*
 * Renders single plug cards and rows of them. renderPlugList picks row dimensions from the size
 * theme by section size and lets PlugRow call renderPlug for each plug with a test tag built from
 * its id. renderPlug starts loading for reference plugs and remembers playback state for standard
 * ones. It then draws either a custom card, whose click is tracked together with its captured
 * position, or a standard card, whose image, title, click, impression and label come from the plug
 * or fall back to placeholders.
 */
package app.plug.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.common.FallbackActions
import app.common.SharedActions
import app.playback.compose.rememberPlaybackState
import app.playback.isPlayable
import app.plug.Navigable
import app.plug.TrackedPlug
import app.plug.card.PlugCard
import app.plug.custom.CustomPlugCard
import app.plugs.LaunchLoadPlug
import app.plugs.LocalPlugSizeTheme
import app.plugs.PlugRow
import app.section.PlugSection
import app.section.PlugSize
import app.section.explanation.ExplanationKind
import app.theme.localizedString
import app.tracking.PlugClickTracker
import org.koin.compose.koinInject

@Composable
fun renderPlug(
    plug: TrackedPlug,
    size: PlugSize,
    onClick: (Navigable) -> Unit,
    onImpression: (TrackedPlug.Standard) -> Unit,
    modifier: Modifier,
) {
    // Only reference plugs start LaunchLoadPlug; the other kinds need nothing here.
    when (plug) {
        is TrackedPlug.Reference -> LaunchLoadPlug(plug.reference)
        is TrackedPlug.Custom, is TrackedPlug.Standard -> Unit
    }
    // Playback state is remembered only for standard plugs; the other kinds pass null to the card.
    val playbackState = when (plug) {
        is TrackedPlug.Custom, is TrackedPlug.Reference -> null
        is TrackedPlug.Standard -> rememberPlaybackState(plug.playback)
    }
    when (plug) {
        is TrackedPlug.Custom -> {
            // The same remembered state object goes to PositionCapture and to TrackedClickAction,
            // which links the card's placement to its click.
            val position = remember { mutableStateOf(t0.c_2(0L)) }
            val clickTracker = koinInject<PlugClickTracker>()
            val onPositioned = remember { PositionCapture(0, position) }
            val positionedModifier = androidx.compose.ui.layout.c_2.a(modifier, onPositioned)
            // Keyed on tracker, plug and onClick, so a new action is built when any of them
            // changes; position is a stable remembered state and needs no key.
            val onCustomClick = remember(clickTracker, plug, onClick) {
                TrackedClickAction(clickTracker, plug, onClick, position)
            }
            CustomPlugCard(modifier = positionedModifier, onClick = onCustomClick)
        }
        is TrackedPlug.Reference, is TrackedPlug.Standard -> {
            val image = when (plug) {
                is TrackedPlug.Custom, is TrackedPlug.Reference -> null
                is TrackedPlug.Standard -> plug.image
            }
            // Reference plugs show a fixed localized string as their title.
            val title = when (plug) {
                is TrackedPlug.Custom, is TrackedPlug.Reference -> localizedString(2131886874)
                is TrackedPlug.Standard -> plug.title
            }
            // Clicks call onClick only for standard plugs whose playback state passes isPlayable;
            // otherwise a shared or fallback action is used.
            val onPlugClick: () -> Unit = when (plug) {
                is TrackedPlug.Custom, is TrackedPlug.Reference -> remember { SharedActions(1) }
                is TrackedPlug.Standard -> if (isPlayable(playbackState)) {
                    remember(onClick, plug) { PlugClickAction(onClick, plug) }
                } else {
                    remember { FallbackActions(4) }
                }
            }
            // Only standard plugs report impressions; null leaves the card without an impression
            // callback.
            val onPlugImpression: (() -> Unit)? = when (plug) {
                is TrackedPlug.Custom, is TrackedPlug.Reference -> null
                is TrackedPlug.Standard -> remember(onImpression, plug) { PlugImpressionAction(onImpression, plug, 0) }
            }
            val label = when (plug) {
                is TrackedPlug.Custom, is TrackedPlug.Reference -> null
                is TrackedPlug.Standard -> plug.label
            }
            // Smaller cards grow more on focus: 10 percent for small and medium, 6 percent for
            // large.
            val focusedScale = when (size) {
                PlugSize.Small, PlugSize.Medium -> 1.1f
                PlugSize.Large -> 1.06f
            }
            // The card uses a 1.7777778 aspect ratio, which is 16 by 9, and the caller's modifier
            // as passed, without position capture.
            PlugCard(
                image = image,
                aspectRatio = 1.7777778f,
                overlay = PlugViewSingletons.cardOverlay,
                title = title,
                onClick = onPlugClick,
                onImpression = onPlugImpression,
                modifier = modifier,
                label = label,
                playbackState = playbackState,
                focusedScale = focusedScale,
                unfocusedScale = 1.0f,
            )
        }
    }
}

@Composable
fun renderPlugList(
    section: PlugSection,
    explanation: ExplanationKind?,
    sectionIndex: Int,
    onClick: (Navigable) -> Unit,
    onExplanationClose: () -> Unit,
    onImpression: (TrackedPlug.Standard) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each size maps to its own entry in LocalPlugSizeTheme's sizes, so a new PlugSize needs a
    // branch here and in renderPlug.
    val rowSpec = when (section.size) {
        PlugSize.Small -> LocalPlugSizeTheme.current.sizes.small
        PlugSize.Medium -> LocalPlugSizeTheme.current.sizes.medium
        PlugSize.Large -> LocalPlugSizeTheme.current.sizes.large
    }
    // Each plug gets the test tag "plug-" plus its id; for example, id 42 gives plug-42. The
    // section size is passed on so the focus scale matches the row.
    PlugRow(
        section,
        rowSpec,
        explanation,
        sectionIndex,
        onExplanationClose,
        modifier,
    ) { plug ->
        renderPlug(plug, section.size, onClick, onImpression, Modifier.testTag("plug-" + plug.id))
    }
}
