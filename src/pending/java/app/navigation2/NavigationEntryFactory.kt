package app.navigation2

import app.navigation.entry.NavigationEntry
import kotlin.reflect.KClass

/**
 * Responsible for creating [NavigationEntry]s for
 * our routes
 */
internal interface NavigationEntryFactory<T> {
    /**
     * Returns the name of the route this NavigationEntryFactory applies to
     */
    fun getRouteName(): String

    /**
     * Creates a NavigationEntry for a given route
     * @param content content to be displayed for current entry
     * @param parseNavArgs function to parse arguments
     */
    fun createEntry(content: () -> Unit, parseNavArgs: (KClass<*>.() -> T)?) : NavigationEntry
}
