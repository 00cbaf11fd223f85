package app.navigation2

import epg.SelrilixIdentifier

/**
 * Responsible for creating the back stack entries for
 * our routes
 */
interface NavigationEntryFactory<T> {
    /**
     * Returns the name of the route this NavigationEntryFactory applies to
     */
    fun routeName(): String?

    /**
     * Creates the back stack entries for a given route
     * @param isChildLive whether the live page for children is shown instead of the channel selector
     * @param onRequest receives the typed id of the requested content
     */
    fun createEntry(isChildLive: () -> Boolean, onRequest: (SelrilixIdentifier) -> Unit): List<T>?
}
