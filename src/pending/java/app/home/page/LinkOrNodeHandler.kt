/*
 * Dispatches on kind: 0 asks the portable page view model to load more favorites for the given
 * link, and any other kind attaches a fetch node to a node-list holder.
 */
package app.home.page

import app.fetch.FetchNode
import app.navigation.NodeListHolder
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.feature.pages.viewmodel.PageViewModelPortable

class LinkOrNodeHandler(val kind: Int, val ref: Any) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val link = p0 as SimpleLinkDto
                (ref as PageViewModelPortable).loadMoreFavorites(link)
            }
            else -> {
                val node = p0 as FetchNode
                val holder = ref as NodeListHolder<String>
                val list = holder.list
                // The holder's list must be an ArrayList, or this cast throws ClassCastException.
                holder.attach(node, U9.u_2.Y(list as ArrayList<*>) as String)
            }
        }
    }
}
