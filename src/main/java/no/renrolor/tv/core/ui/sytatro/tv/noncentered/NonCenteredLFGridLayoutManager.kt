/*
 * Lays out a single-span grid whose focus scrolling moves a child only as far as needed to enter
 * the padded area. Except for the first and last items, that area is shrunk by half the child's
 * width on the left and right and by 30% of its height on the top and bottom. RecyclerView calls
 * requestChildRectangleOnScreen when a child asks to be shown, and the method computes dx and dy
 * and scrolls the parent itself.
 */
package no.renrolor.tv.core.ui.sytatro.tv.noncentered

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

// Scrolls just enough to bring the child inside the padded area, inset by part of the
// child's size except for the first and last item.
class NonCenteredLFGridLayoutManager protected constructor() : GridLayoutManager(null, 1) {
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean,
    ): Boolean {
        val childPosition = parent.getChildAdapterPosition(child)
        // Requires an adapter to be set; the first and last items get no inset, so they can sit
        // flush against the padding.
        val isEdge = childPosition == 0 || childPosition == parent.adapter!!.itemCount - 1
        val focusScrollTop = if (isEdge) 0 else rect.width() / 2
        val focusScrollVertical = if (isEdge) 0 else (rect.height() * 0.3f).toInt()
        val thisLeft = paddingLeft + focusScrollTop
        val thisTop = paddingTop + focusScrollVertical
        val thisRight = width - paddingRight - focusScrollTop
        val thisBottom = height - paddingBottom - focusScrollVertical
        val childLeft = child.left + rect.left - child.scrollX
        val childTop = child.top + rect.top - child.scrollY
        val childRight = childLeft + rect.width()
        val childBottom = childTop + rect.height()
        val offScreenLeft = min(0, childLeft - thisLeft)
        val offScreenTop = min(0, childTop - thisTop)
        val offScreenRight = max(0, childRight - thisRight)
        val offScreenBottom = max(0, childBottom - thisBottom)
        val dx = when {
            offScreenLeft != 0 -> offScreenLeft
            else -> min(childLeft - thisLeft, offScreenRight)
        }
        val dy = when {
            offScreenTop != 0 -> offScreenTop
            else -> min(childTop - thisTop, offScreenBottom)
        }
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
