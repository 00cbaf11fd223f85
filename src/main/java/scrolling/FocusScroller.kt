package scrolling

import android.graphics.PointF
import android.view.Choreographer
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.animation.FrameTimer

/**
 * Focus scrolling of a RecyclerView. [scrollToView] centres a view; while a continuous scroll
 * runs ([startSmoothScroll]), the list moves each frame along [directionVector] at
 * [horizontalSpeed] / [verticalSpeed] px per second, until a view passed to [scrollToView] is
 * centred.
 */
class FocusScroller(private val recyclerView: RecyclerView) {
    var directionVector = PointF()
    var isRunning = false
    var horizontalSpeed = 2000f
    var verticalSpeed = 2000f

    private var target: View? = null
    private val frameTimer = FrameTimer()

    /** A view to centre is waiting for the running scroll. */
    val isPending: Boolean
        get() = target != null

    val frameCallback: Choreographer.FrameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            if (!isRunning) return
            val delta = frameTimer.updateDeltaSeconds()
            val view = target
            if (view != null) {
                val offset = offsetTo(view)
                if (Math.abs(offset.x) < 1f && Math.abs(offset.y) < 1f) {
                    target = null
                    isRunning = false
                    return
                }
                val fraction = (delta * 10f).coerceAtMost(1f)
                scrollBy(offset.x * fraction, offset.y * fraction, offset)
            } else {
                scrollBy(directionVector.x * horizontalSpeed * delta, directionVector.y * verticalSpeed * delta, null)
            }
            Choreographer.getInstance().postFrameCallback(this)
        }
    }

    fun isHorizontal() = recyclerView.layoutManager?.canScrollHorizontally() == true

    fun isVertical() = recyclerView.layoutManager?.canScrollVertically() == true

    fun scrollToView(view: View, index: Int) {
        if (isRunning) {
            target = view
        } else {
            val offset = offsetTo(view)
            recyclerView.smoothScrollBy(offset.x.toInt(), offset.y.toInt())
        }
    }

    fun startSmoothScroll() {
        target = null
        isRunning = true
        frameTimer.updateDeltaSeconds()
        Choreographer.getInstance().removeFrameCallback(frameCallback)
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }

    /** The scroll that centres [view], along the axes the list scrolls. */
    private fun offsetTo(view: View): PointF {
        val rect = android.graphics.Rect()
        view.getDrawingRect(rect)
        recyclerView.offsetDescendantRectToMyCoords(view, rect)
        return PointF(
            if (isHorizontal()) rect.centerX() - recyclerView.width / 2f else 0f,
            if (isVertical()) rect.centerY() - recyclerView.height / 2f else 0f,
        )
    }

    private fun scrollBy(dx: Float, dy: Float, limit: PointF?) {
        val x = if (isHorizontal()) dx.toInt() else 0
        val y = if (isVertical()) dy.toInt() else 0
        // A remaining offset under one pixel per frame is taken whole, so easing ends.
        if (limit != null && x == 0 && y == 0) {
            recyclerView.scrollBy(limit.x.toInt(), limit.y.toInt())
            target = null
            isRunning = false
        } else {
            recyclerView.scrollBy(x, y)
        }
    }
}
