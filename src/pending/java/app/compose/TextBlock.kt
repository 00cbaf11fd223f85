/*
 * Keeps the arguments of one PreviewHost.Text call and repeats it when invoked, passing the
 * captured changedFlags with bit 0 set through ChangedFlags.update; changed is unused.
 */
package app.compose

import androidx.compose.runtime.Composer
import app.runtime.ChangedFlags

/** Re-invokes [PreviewHost.Text] with the captured arguments. */
internal class TextBlock(
    private val text: String,
    private val style: Theme,
    private val content: () -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        PreviewHost.Text(text, style, content, composer, ChangedFlags.update(changedFlags or 1))
    }
}
