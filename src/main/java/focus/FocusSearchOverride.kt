package focus

import android.view.View

/**
 * Lets a screen pick the next view to focus; null keeps the view's own focus search.
 */
fun interface FocusSearchOverride {
    fun focusSearch(focused: View?, direction: Int): View?
}
