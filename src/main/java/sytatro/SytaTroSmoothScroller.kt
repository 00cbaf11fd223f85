package sytatro

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Smooth scroller that moves the target to the start with a fixed [duration] (ms) once it is laid
 * out, scrolls toward it at [speed] ms per inch before, and hands the target view to [listener].
 */
class SytaTroSmoothScroller(
    context: Context,
    private val listener: ((View) -> Unit)?,
    private val duration: Int,
    private val speed: Float,
) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
        speed / displayMetrics.densityDpi

    override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
        val dx = calculateDxToMakeVisible(targetView, SNAP_TO_START)
        val dy = calculateDyToMakeVisible(targetView, SNAP_TO_START)
        action.update(-dx, -dy, duration, mDecelerateInterpolator)
        listener?.invoke(targetView)
    }
}
