/*
 * Holds one untracked singleton composable lambda that takes a drawable resource id and passes the
 * result of S0.c_2.a, together with fixed remaining arguments, to A.t0_2.a.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ModalSheetSingletons {

    val lambda1: ComposableLambda = composableLambdaInstance(
        1413300544, false, ModalSheetAnimatedContentLambda
    )

    object ModalSheetAnimatedContentLambda : Function4<y.n_2, Int, Composer, Int, Unit> {
        override fun invoke(scope: y.n_2, icon: Int, composer: Composer, changed: Int) {
            // The flags passed on are changed shifted right by 3 and masked with 0xe; for changed
            // = 0x30 that gives 6.
            A.t0_2.a(
                S0.c_2.a(icon, changed shr 3 and 0xe, composer),
                null,
                null,
                null,
                null,
                0f,
                null,
                composer,
                48,
                124
            )
        }
    }
}
