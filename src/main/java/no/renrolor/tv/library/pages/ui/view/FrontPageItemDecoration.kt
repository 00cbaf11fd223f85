/*
 * Sets horizontal and bottom spacing for items in a front page RecyclerView. Edge spacing goes at
 * the outer ends of the row and item spacing between items. Views that implement BottomDecorated
 * choose their own bottom gap instead of the shared vertical spacing.
 */
package no.renrolor.tv.library.pages.ui.view

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class FrontPageItemDecoration(
    resources: Resources,
) : RecyclerView.ItemDecoration() {
    private val edgeSpacing: Int = resources.getDimensionPixelSize(R.dimen.frontpage_spacing_horizontal_edge)
    private val itemSpacing: Int = resources.getDimensionPixelSize(R.dimen.frontpage_spacing_horizontal_item)

    init {
        // Looked up but not used.
        resources.getDimensionPixelSize(R.dimen.frontpage_spacing_vertical_item)
    }

    private val bottomSpacing: Int = resources.getDimensionPixelSize(R.dimen.frontpage_spacing_vertical)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        val childCount = state.itemCount

        // Example with three items: position 0 gets left=edge and right=item, position 1 gets
        // right=item, and position 2 gets right=edge. Only the first item gets a left offset.
        if (childCount > 0) {
            val right = itemSpacing
            val left = edgeSpacing

            if (position == 0) {
                outRect.left = left
                // A lone item is both first and last, so it gets edge spacing on both sides.
                outRect.right = if (childCount == 1) left else right
            } else if (position == childCount - 1) {
                outRect.right = left
            } else {
                outRect.right = right
            }
        }

        // A view reporting 0, such as the category button, ends up with no bottom gap at all.
        if (view is BottomDecorated) {
            outRect.bottom = view.bottomDecoration
        } else {
            outRect.bottom = bottomSpacing
        }
    }

    interface BottomDecorated {
        val bottomDecoration: Int
    }
}
