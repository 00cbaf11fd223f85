package sytatro

import androidx.recyclerview.widget.RecyclerView
import no.renrolor.sytatro.tv.SytaTroRecyclerView

/**
 * Re-aims the running focus scroll of [recyclerView] when a scroll settles.
 */
class SytaTroScrollListener(private val recyclerView: SytaTroRecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            this.recyclerView.restartFocusAnimation()
        }
    }
}
