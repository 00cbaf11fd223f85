package sytatro

import android.view.View
import no.renrolor.sytatro.tv.SytaTroRecyclerView

/**
 * Keeps the children of [recyclerView] visible to accessibility services such as TalkBack;
 * [childrenHidden] tells whether they are currently hidden from them.
 */
class TalkBackHelper(val recyclerView: SytaTroRecyclerView) {
    var childrenHidden = false

    fun reAddChildViewsToAccessibility() {
        (0 until recyclerView.childCount).forEach {
            recyclerView.getChildAt(it).importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
        childrenHidden = false
    }
}
