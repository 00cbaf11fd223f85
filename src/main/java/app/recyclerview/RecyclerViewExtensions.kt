/*
 * Geometry helpers that give the last adapter item's bounds, including decorations and margins,
 * and a view's top-left offset in an ancestor's coordinates.
 */
package app.recyclerview

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.lastItemBounds(): Rect? {
    val lm = layoutManager!!
    // Null when the last item has no laid-out view, for example when it is scrolled off screen.
    val list = lm.findViewByPosition(adapter!!.itemCount - 1) ?: return null
    return Rect().apply { lm.getDecoratedBoundsWithMargins(list, this) }
}

fun View.getOffsetInAncestor(ancestor: ViewGroup): Point {
    with(Rect()) {
        getDrawingRect(this)
        ancestor.offsetDescendantRectToMyCoords(this@getOffsetInAncestor, this)
        return Point(left, top)
    }
}
