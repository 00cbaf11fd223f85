/*
 * Lays out a linear list whose focus scrolling moves a focused child only as far as needed to
 * enter the padded area, rather than centring it. RecyclerView calls requestChildRectangleOnScreen
 * with the child and its rectangle. The method measures overflow on each side against an inset box
 * and scrolls the parent by the result.
 */
package no.renrolor.tv.core.ui.sytatro.tv.noncentered

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

// Scrolls just enough to bring the child inside the padded area, inset by half the
// child's size except for the first and last item.
class NonCenteredLFLayoutManager : LinearLayoutManager(null) {
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        val childPosition = parent.getChildAdapterPosition(child)
        val isEdge = childPosition == 0 || childPosition == parent.adapter!!.itemCount - 1
        val focusScrollHorizontal = if (isEdge) {
            0
        } else {
            rect.width() / 2
        }
        val focusScrollVertical = if (isEdge) {
            0
        } else {
            rect.height() / 2
        }
        val thisLeft = paddingLeft + focusScrollHorizontal
        val thisTop = paddingTop + focusScrollVertical
        val thisRight = width - paddingRight - focusScrollHorizontal
        val thisBottom = height - paddingBottom - focusScrollVertical
        // This is the child rectangle in the parent's coordinates, corrected for the child's own
        // scroll offset.
        val childLeft = child.left + rect.left - child.scrollX
        val childTop = child.top + rect.top - child.scrollY
        val childRight = childLeft + rect.width()
        val childBottom = childTop + rect.height()
        val offScreenLeft = min(0, childLeft - thisLeft)
        val offScreenTop = min(0, childTop - thisTop)
        val offScreenRight = max(0, childRight - thisRight)
        val offScreenBottom = max(0, childBottom - thisBottom)
        // Left overflow wins; otherwise the right overflow is capped so the child's left edge does
        // not pass thisLeft. Example: width 1000, padding 40 and a rect 200 wide give thisLeft 140
        // and thisRight 860, so a child spanning 800..1000 yields min(660, 140) = 140.
        val dx = if (offScreenLeft != 0) {
            offScreenLeft
        } else {
            min(childLeft - thisLeft, offScreenRight)
        }
        val dy = if (offScreenTop != 0) {
            offScreenTop
        } else {
            min(childTop - thisTop, offScreenBottom)
        }
        // Scrolls only when focusedChildVisible is false and a move is needed; returning true
        // tells the caller the request was handled.
        return if (!focusedChildVisible && (dx != 0 || dy != 0)) {
            if (immediate) {
                parent.scrollBy(dx, dy)
            } else {
                parent.smoothScrollBy(dx, dy)
            }
            true
        } else {
            false
        }
    }
}
