/*
 * Scrolls a linear list so a child's rectangle lands inside the padded bounds, kept half its own
 * width and height from each edge unless it is the adapter's first or last item, and returns true
 * only when it did scroll.
 */
package no.renrolor.sytatro.tv.noncentered

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NonCenteredLFLayoutManager : LinearLayoutManager() {

    override fun G0(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
        val position = RecyclerView.M(child)
        val firstLastElement = position == 0 || position == parent.adapter!!.d() - 1
        val lrClearance = if (firstLastElement) 0 else rect.width() / 2
        val tbClearance = if (firstLastElement) 0 else rect.height() / 2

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
        // Each offScreen value is zero when that edge is in bounds, negative past the left or top
        // and positive past the right or bottom.
        val offScreenRight = Math.max(0, childRight - right)
        val offScreenBottom = Math.max(0, childBottom - bottom)

        val dx = if (offScreenLeft != 0) offScreenLeft else Math.min(childLeft - left, offScreenRight)
        val dy = if (offScreenTop != 0) offScreenTop else Math.min(childTop - top, offScreenBottom)

        // No scroll happens while focusedChildVisible is set, even if the child lies outside the
        // bounds.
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
