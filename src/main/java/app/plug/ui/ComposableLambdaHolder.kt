/*
 * Holds one shared composable lambda, built once through composableLambdaInstance, whose body
 * draws nothing and only skips to its group end when the composer allows.
 */
package app.plug.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableLambdaHolder {
  val content: ComposableLambda = composableLambdaInstance(-1754383985, false, LambdaC)

  object LambdaC: Function2<Composer, Int, Unit> {
    override operator fun invoke(it: Composer, repeat: Int) {
        if ((repeat and 3) == 2 && it.skipping) {
            it.skipToGroupEnd()
        }
    }
  }
}
