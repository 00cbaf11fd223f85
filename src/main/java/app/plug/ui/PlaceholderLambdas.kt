/*
 * Shares one untracked composable slot that draws nothing, built like OtherLambdas but under its
 * own key.
 */
package app.plug.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object PlaceholderLambdas {
    val emptyContent = composableLambdaInstance(
        key = -1469361728,
        tracked = false,
        block = PlaceholderLambda.instance
    )

    private class PlaceholderLambda : Function2<Composer, Int, Unit> {
        companion object { val instance = PlaceholderLambda() }

        override fun invoke(p1: Composer, p2: Int) {
            // For example, flags 6 give 6 and 3 = 2, so a skipping composer jumps to the group
            // end; flags 1 give 1, so nothing is skipped and nothing is emitted.
            if ((p2 and 3) != 2 || !p1.skipping) {
                Unit
            } else {
                p1.skipToGroupEnd()
            }
        }
    }
}
