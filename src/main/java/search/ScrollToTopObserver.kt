/*
 * Scrolls the list back to its first position whenever the adapter reports inserted items.
 */
package search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class ScrollToTopObserver(private val layoutManager: LinearLayoutManager) :
    RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        layoutManager.scrollToPosition(0)
    }
}
