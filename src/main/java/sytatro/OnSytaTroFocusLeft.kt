package sytatro

import android.view.View

/**
 * Implemented by a context that takes focus when it leaves the first item of a
 * SytaTroRecyclerView to the left.
 */
interface OnSytaTroFocusLeft {
    fun onFocusLeft(): View?
}
