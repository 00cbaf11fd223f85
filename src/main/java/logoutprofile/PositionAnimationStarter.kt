/*
 * Layout callback that, on its first call, sends an element from a given bounds rectangle to where
 * it was laid out. It snaps four holder values to start states and runs four parallel 700 ms
 * tweens: offsets to 0 and scales to 1.
 */
package logoutprofile

import android.graphics.RectF
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PositionAnimationStarter(
    private val holder: PositionAnimationHolder,
    private val scope: CoroutineScope,
    private val bounds: RectF
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // Runs only once, the first time the layout is positioned
        if (!holder.hasStartedPositionAnimation) {
            // Set before any coroutine launches, so later layout passes during the tween do not
            // restart it. The flag lives in the shared holder.
            holder.hasStartedPositionAnimation = true
            // bounds is compared with this window position, so bounds must be in window
            // coordinates too.
            val position = coordinates.localToWindow(Offset.Zero)
            val animSpec = tween<Float>(
                durationMillis = 700,
                easing = CubicBezierEasing(0.57f, 0f, 0f, 1f)
            )
            // Each value gets its own coroutine so all four run at once on the same spec.
            scope.launch {
                // Start offset is the gap from the laid-out spot to bounds. For example,
                // bounds.left 100 and position.x 300 give -200, which then eases to 0.
                holder.adultProfileX.snapTo(bounds.left - position.x)
                holder.adultProfileX.animateTo(
                    targetValue = 0f,
                    animationSpec = animSpec
                )
            }
            scope.launch {
                holder.adultProfileY.snapTo(bounds.top - position.y)
                holder.adultProfileY.animateTo(
                    targetValue = 0f,
                    animationSpec = animSpec
                )
            }
            scope.launch {
                // Start scale is the bounds width over the laid-out width. For example, 200 / 400
                // gives 0.5, which grows to 1. A laid-out width of 0 makes the float division give
                // Infinity or NaN.
                holder.adultProfileScaleX.snapTo(bounds.width() / coordinates.size.width)
                holder.adultProfileScaleX.animateTo(
                    targetValue = 1f,
                    animationSpec = animSpec
                )
            }
            scope.launch {
                holder.adultProfileScaleY.snapTo(bounds.height() / coordinates.size.height)
                holder.adultProfileScaleY.animateTo(
                    targetValue = 1f,
                    animationSpec = animSpec
                )
            }
        }
    }
}
