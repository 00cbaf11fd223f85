/*
 * Forwards each focus change to every lambda in the shared list, in list order.
 */
package app.tasks

import android.view.View

class FocusChangeDispatcher(private val listeners: ArrayList<(Boolean) -> Unit>) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        listeners.forEach { it(hasFocus) }
    }
}
