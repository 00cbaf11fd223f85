/*
 * Exposes one composable lambda, built once, whose body emits no UI.
 */
package app.plug.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableLambdaHolderThree {
  val content: ComposableLambda = composableLambdaInstance(-1160684527, false, ComposableLambdaThree)

  object ComposableLambdaThree: Function2<Composer, Int, Unit> {
    override operator fun invoke(it: Composer, repeat: Int) {
        // Skips only when the low two bits of repeat are 2 and the composer is skipping.
        if ((repeat and 3) == 2 && it.skipping) {
            it.skipToGroupEnd()
        }
    }
  }
}
