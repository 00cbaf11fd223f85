/*
 * Two callbacks chosen by index. Index 0 shrinks a graphics layer, and any other index configures
 * navigation options.
 */
package app.onboarding.ui

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavOptionsBuilder

class LayoutLambda : Function1<Any?, Any?> {

    @JvmField
    val index: Int

    constructor(index: Int) {
        this.index = index
    }

    override fun invoke(receiver: Any?): Any? {
        when (index) {
            0 -> { // scale factor 0.7f
                val scope = receiver as GraphicsLayerScope
                scope.scaleY = 0.7f
                scope.scaleX = 0.7f
                // A top-centre origin keeps the shrunk layer anchored to its top edge and centred
                // horizontally.
                scope.transformOrigin = androidx.compose.ui.graphics.TransformOrigin(0.5f, 0.0f)
                return Unit
            }
            else -> {
                val builder = receiver as NavOptionsBuilder
                // Pops every back-stack entry up to and including destination id 0.
                builder.popUpTo(0) { inclusive = true }
                return Unit
            }
        }
    }
}
