/*
 * Adapts a TopListSection into a function that fills a LazyListScope: invoking it adds one lazy
 * item per entry of section.plugs, each drawn by TopListItem with the same compact flag, callbacks
 * and index.
 */
package app.plug.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.plug.SimplePlug
import app.plug.SnowplowPlug
import app.section.TopListSection

class PlugListAdapter(
    private val section: TopListSection,
    private val compact: Boolean,
    private val onClick: (SnowplowPlug) -> Unit,
    private val onImpression: (SimplePlug.Value) -> Unit,
    private val index: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(section.plugs) { plug ->
            TopListItem(plug, compact, onClick, onImpression, index)
        }
    }
}
