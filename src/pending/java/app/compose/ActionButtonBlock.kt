/*
 * Keeps the arguments of one PreviewHost.ActionButton call and repeats that call each time it is
 * invoked with a composer.
 */
package app.compose

import androidx.compose.runtime.Composer
import app.runtime.ChangedFlags

/** Re-invokes [PreviewHost.ActionButton] with the captured arguments. */
internal class ActionButtonBlock(
    private val state: ThemeState,
    private val label: () -> Unit,
    private val content: (ItemList) -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // changed is ignored; the captured changedFlags get bit 0 set before ChangedFlags.update.
        PreviewHost.ActionButton(state, label, content, composer, ChangedFlags.update(changedFlags or 1))
    }
}
