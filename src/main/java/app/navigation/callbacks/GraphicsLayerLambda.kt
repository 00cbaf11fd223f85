/*
 * Graphics-layer block that moves a layer by firstDp down and secondDp across, both scaled by
 * density, and rotates it about its center by a shared mutable angle.
 */
package app.navigation.callbacks

import kotlin.jvm.internal.Ref
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class GraphicsLayerLambda(val firstDp: Float, val secondDp: Float, val sharedValue: Ref.FloatRef) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.translationY = scope.density * firstDp
        scope.translationX = scope.density * secondDp
        scope.rotationZ = sharedValue.element
        scope.transformOrigin = TransformOrigin.Center
    }
}
