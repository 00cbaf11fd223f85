/*
 * Adapts content into an (Int, Composer, Int) function that hands it the gradients entry at the
 * given index.
 */
package app.plugs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.plug.PlugIdentity
import kotlinx.collections.immutable.PersistentList

class PlugContentSlot(
    val content: ComposableLambda,
    val gradients: PersistentList<PlugIdentity>?,
) : (Int, Composer, Int) -> Unit {

    override fun invoke(fontWeight: Int, cached: Composer, changed: Int) {
        val finalChanged = if ((changed and 6) == 0) {
            changed or (if (cached.changed(fontWeight)) 4 else 2)
        } else {
            changed
        }
        // Skipping needs bit 16 from the caller: changed 16 with an unchanged index gives 18 and
        // skips, but changed 0 gives only 2, so content runs.
        if ((finalChanged and 0x13) == 18 && cached.skipping) {
            cached.skipToGroupEnd()
        } else {
            val gradientResId = gradients?.getOrNull(fontWeight)
            content.invoke(gradientResId, cached, 0)
        }
    }
}
