/*
 * Adapts a nullable composable lambda into a plain (Composer, Int) function that Compose can call.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/* Used to wrap a composable element */
class ContentWrapper(
    @JvmField val content: ComposableLambda?
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Low two bits equal to 2 while the composer is skipping means the group is skipped.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content?.invoke(composer, 0)
        }
    }
}
