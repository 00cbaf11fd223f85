/*
 * A horizontal row of category plugs. bindSection sets the row's description, focus offset and
 * padding. The first time the row is bound, it also installs the layout manager, the shared view
 * pool, the child listener and the adapter. It then submits the section's items and moves
 * selection to the given position. Later binds keep the existing adapter, so the adapter argument
 * is only used on the first bind.
 */
package no.renrolor.tv.pages.androidtv

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.forEach
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import elements.PageElement
import no.renrolor.tv.core.ui.sytatro.focusanimation.DefaultFocusAnimator
import no.renrolor.tv.library.pages.ui.view.FrontPageSytaTroRecyclerView
import no.renrolor.tv.pages.androidtv.sections.list.ListSectionAdapter
import sections.Section

class CategoryGridSplitPlugsSectionViewAndroidTv(context: Context, attrs: AttributeSet) :
    FrontPageSytaTroRecyclerView(context, attrs) {
    init {
        clipChildren = false
        clipToPadding = false
    }

    fun bindSection(
        section: Section<out PageElement>,
        viewPool: RecyclerView.RecycledViewPool,
        adapter: ListSectionAdapter?,
        firstFocusable: Int,
    ) {
        contentDescription = section.title

        (focusAnimator as DefaultFocusAnimator).focusOffset =
            resources.getDimension(R.dimen.category_grid_block_drop_shadow_x)

        // Top padding is forced to zero, while the other sides keep their current values.
        setPadding(paddingLeft, 0, paddingRight, paddingBottom)

        // Setup is gated on there being no adapter yet, so a rebind keeps the existing layout
        // manager, pool and listener.
        if (getAdapter() == null) {
            val manager =
                LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                    recycleChildrenOnDetach = true
                    initialPrefetchItemCount = 4
                }

            setRecycledViewPool(viewPool)

            // When a child is re-added, every current child is reset to full alpha, so no child
            // stays partly transparent.
            setOnChildReAddedListener { recyclerView, childView ->
                recyclerView.forEach { otherAdapterChild ->
                    otherAdapterChild.alpha = 1f
                }

                childView.alpha = 1f
            }

            layoutManager = manager

            setAdapter(adapter)

            // With no item animator, list updates from submitList apply without change animations.
            itemAnimator = null
        }

        (getAdapter() as ListSectionAdapter).submitList(section.items())
        setSelectedPosition(firstFocusable, false)
    }
}
