/*
 * Looks up a view by id; implementations may return null.
 */
package ui.keys

import android.view.View

interface ViewSource {
    fun getView(id: Int): View?
}
