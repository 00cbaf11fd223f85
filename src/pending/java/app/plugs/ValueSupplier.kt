/*
 * Supplies one of four values chosen by kind: the player's crossfade alpha, a modifier for a
 * content plug, a one-time focus restore, or a SnowplowPlug built from the source database. Each
 * branch casts source to the type it expects, so kind and source must match.
 */
package app.plugs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.currentValueOf
import app.plug.SnowplowPlug
import app.section.ContentSection
import app.ui.compose.AgeLimitScreen
import modifiers.ifNotNull
import no.renrolor.tv.library.player.subtitles.database.SubtitleChoiceDatabase_Impl

internal class ValueSupplier(val kind: Int, val source: Any) {
    /**
     * Any kind other than 0, 1 or 2 falls through to renderBackdrop; kind 2 yields Unit.
     */
    operator fun invoke(): Any = when (this.kind) {
        0 -> renderBoundary()
        1 -> renderTitle()
        2 -> renderMediaProbe()
        else -> renderBackdrop()
    }

    private fun renderBoundary(): Float {
        val p = this.source as PlayerViewModel
        val crossfade = p.crossfadeAlpha.value
        return crossfade
    }

    private fun renderTitle(): Modifier {
        val source = this.source as ContentSection.Plug
        // Reference plugs carry no identifier, so they get a plain Modifier without the selrilix
        // node.
        val selrilixIdentifier = when (source) {
            is ContentSection.Plug.ReferencePlug -> null
            is ContentSection.Plug.ContentPlug -> source.selrilixIdentifier
        }
        return Modifier.ifNotNull(selrilixIdentifier) {
            containerPlugNodeSelrilix(it)
        }
    }

    // Restores focus once when the pending flag is set and the focused key is this node's key.
    private fun renderMediaProbe() {
        val probe = this.source as ReferenceHolder
        // Both values are composition locals read through the node. The casts are unchecked, so
        // the locals must hold MutableState of these types.
        val triggered = probe.currentValueOf(AgeLimitScreen.restoreFocusPending) as MutableState<Boolean>
        val focused = probe.currentValueOf(AgeLimitScreen.focusedItemKey) as MutableState<Pair<*, *>>
        if (triggered.value && focused.value == probe.itemKey) {
            FocusRestorer.restore(probe)
            // Clearing the flag makes later calls skip the restore until the flag is set again.
            triggered.value = false
        }
    }

    private fun renderBackdrop(): SnowplowPlug {
        val s = this.source as SubtitleChoiceDatabase_Impl
        val snowplow = SnowplowPlug(s)
        return snowplow
    }
}
