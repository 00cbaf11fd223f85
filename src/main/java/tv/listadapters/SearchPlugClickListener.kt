/*
 * Wraps a click callback as a View.OnClickListener that always passes the fixed SearchPlug item.
 */
package tv.listadapters

import android.view.View
import search.model.SearchPlug

class SearchPlugClickListener(
    private val onClickListener: (SearchPlug) -> Unit,
    private val item: SearchPlug
) : View.OnClickListener {
    override fun onClick(v: View) {
        onClickListener(item)
    }

}
