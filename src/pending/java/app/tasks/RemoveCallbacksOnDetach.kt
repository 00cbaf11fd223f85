package app.tasks

import android.view.View
import no.renrolor.tv.library.pages.ui.view.FrontPageSytaTroRecyclerView

/**
 * A simple [View.OnAttachStateChangeListener] implementation that removes
 * a pending callback from a view when the observed view is detached.
 */
class RemoveCallbacksOnDetach(val recyclerView: FrontPageSytaTroRecyclerView, val otherRecyclerView: FrontPageSytaTroRecyclerView, val task: Runnable) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View?) {
        //not needed
    }

    /**
     * The listener is registered on recyclerView, but the pending task is removed from
     * otherRecyclerView.
     */
    override fun onViewDetachedFromWindow(v: View?) {
        recyclerView.removeOnAttachStateChangeListener(this)
        otherRecyclerView.removeCallbacks(task)
    }
}
