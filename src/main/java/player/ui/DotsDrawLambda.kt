/*
 * Draws the loading dots: a solid inner circle, then an outer circle on top whose size and color
 * come from animated states.
 */
package player.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class DotsDrawLambda(
    val dotColor: Color,
    val innerSizeAnimation: State<Dp>,
    val outerColorAnimation: State<Color>,
    val outerSizeAnimation: State<Dp>,
) : (DrawScope) -> Unit {
    /**
     * States are read during drawing, so each frame gets fresh values; Dp diameters are converted
     * to pixels and halved to give radii.
     */
    override fun invoke(scope: DrawScope) {
        scope.drawCircle(
            color = dotColor,
            radius = with(scope) { innerSizeAnimation.value.toPx() / 2 },
        )

        scope.drawCircle(
            color = outerColorAnimation.value,
            radius = with(scope) { outerSizeAnimation.value.toPx() / 2 },
        )
    }
}
