package app.sytatro

import android.util.SparseIntArray
import android.view.View
import no.renrolor.sytatro.tv.RestoreFocusRunnable
import no.renrolor.sytatro.tv.SytaTroRecyclerView

/**
 * Restores a saved focus (focused index, nested focused indices) on [recyclerView] after its next
 * layout, once; used when the list is not laid out yet.
 */
class FocusAfterLayoutListener(
    private val recyclerView: SytaTroRecyclerView,
    private val focus: Pair<Int, SparseIntArray>,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        v.removeOnLayoutChangeListener(this)
        recyclerView.setFocusedIndex(focus.first)
        recyclerView.post(RestoreFocusRunnable(recyclerView, focus))
    }
}
