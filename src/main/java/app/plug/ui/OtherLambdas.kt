/*
 * Holds a shared, untracked composable slot that draws nothing.
 */
package app.plug.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

internal object OtherLambdas {
    val emptyContent = composableLambdaInstance(
        key = 1602485352,
        tracked = false,
        block = OtherLambda.instance
    )

    private class OtherLambda : Function2<Composer, Int, Unit> {
        companion object { val instance = OtherLambda() }

        override fun invoke(p1: Composer, p2: Int) {
            // Only when the low two flag bits equal 2 and the composer is skipping does it jump to
            // the group end; otherwise it emits nothing.
            if ((p2 and 3) != 2 || !p1.skipping) {
                Unit
            } else {
                p1.skipToGroupEnd()
            }
        }
    }
}
