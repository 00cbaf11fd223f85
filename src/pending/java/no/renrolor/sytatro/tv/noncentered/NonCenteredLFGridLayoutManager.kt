/*
 * Scrolls a grid so a child's rectangle lands inside the padded bounds, kept clear of each edge
 * unless the child is the adapter's first or last item. It scrolls the parent either at once or
 * through m0, and returns true only when it moved.
 */
package no.renrolor.sytatro.tv.noncentered

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NonCenteredLFGridLayoutManager(context: Context) : GridLayoutManager(2, 0) {
    override fun G0(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
        val position = RecyclerView.M(child)
        val firstLastElement = position == 0 || position == parent.adapter!!.d() - 1
        // A 200x100 rect that is not at either end must stay 100 px from the sides and 30 px from
        // the top and bottom; the first and last items need no margin.
        val lrClearance = if (firstLastElement) 0 else rect.width() / 2
        val tbClearance = if (firstLastElement) 0 else (rect.height() * 0.3f).toInt()

        val left = N() + lrClearance
        val top = P() + tbClearance
        val right = n - O() - lrClearance
        val bottom = o - M() - tbClearance
        val childLeft = child.left + rect.left - child.scrollX
        val childTop = child.top + rect.top - child.scrollY
        val childRight = childLeft + rect.width()
        val childBottom = childTop + rect.height()
        val offScreenLeft = Math.min(0, childLeft - left)
        val offScreenTop = Math.min(0, childTop - top)
        val offScreenRight = Math.max(0, childRight - right)
        val offScreenBottom = Math.max(0, childBottom - bottom)

        // Left overflow takes precedence; otherwise the shift to the right is capped at childLeft
        // - left, so the left edge never passes its bound.
        val dx = if (offScreenLeft != 0) offScreenLeft else Math.min(childLeft - left, offScreenRight)
        val dy = if (offScreenTop != 0) offScreenTop else Math.min(childTop - top, offScreenBottom)

        if (!focusedChildVisible && (dx != 0 || dy != 0)) {
            if (immediate) {
                parent.scrollBy(dx, dy)
            } else {
                parent.m0(dx, dy)
            }

            return true
        }

        return false
    }
}
