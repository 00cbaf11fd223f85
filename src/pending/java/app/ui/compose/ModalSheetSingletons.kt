package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.animation.AnimatedContentScope

object ModalSheetSingletons {

    val lambda1: ComposableLambda = composableLambdaInstance(
        1413300544, false, ModalSheetAnimatedContentLambda
    )

    /**
     * Draws the icon resource given as the Int argument. Shifting changed right by 3 moves that
     * argument's bits into the slot the painter call reads.
     */
    object ModalSheetAnimatedContentLambda : Function4<AnimatedContentScope, Int, Composer, Int, Unit> {
        override fun invoke(scope: AnimatedContentScope, icon: Int, composer: Composer, changed: Int) {
            Image(
                painterResource(icon, composer, changed shr 3 and 0xe),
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
