/*
 * Restores focus to the item view at the saved outer position, trying a nested list found inside
 * it first and falling back to the item view itself.
 */
package no.renrolor.sytatro.tv

import android.util.SparseIntArray
import nested.NestedRecyclerViews

class RestoreFocusRunnable(
  private val recyclerView: SytaTroRecyclerView,
  focusState: Pair<Int, SparseIntArray>
) : Runnable {
  private val focusState: Pair<Int, SparseIntArray> = focusState

  override fun run() {
    val index = focusState.first
    recyclerView.findViewHolderForAdapterPosition(index)?.itemView?.run {
      NestedRecyclerViews.find(this)?.requestFocus() ?: requestFocus()
    }
  }
}
