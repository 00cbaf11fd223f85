/*
 * Searches a view and its descendants depth-first, the view itself first, for the first
 * SytaTroRecyclerView.
 */
package nested

import android.view.View
import android.view.ViewGroup
import no.renrolor.sytatro.tv.SytaTroRecyclerView

/**
 * Finds the SytaTroRecyclerView nested in a list item.
 */
object NestedRecyclerViews {
    fun find(view: View): SytaTroRecyclerView? {
        if (view is SytaTroRecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                // The first match returns at once, so later siblings go unvisited.
                find(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
