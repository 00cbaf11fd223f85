/*
 * Provides a single composable lambda, created once, that renders nothing.
 */
package app.plug.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableLambdaHolderTwo {
  val content: ComposableLambda = composableLambdaInstance(-1667490937, false, ComposableLambdaTwo)

  object ComposableLambdaTwo: Function2<Composer, Int, Unit> {
    override operator fun invoke(it: Composer, repeat: Int) {
        // The group end is skipped only when the low two bits of repeat equal 2 and the composer
        // is skipping.
        if ((repeat and 3) == 2 && it.skipping) {
            it.skipToGroupEnd()
        }
    }
  }
}
