/*
 * Interface for types that return their items as a list of Any? whose elements may be null.
 */
package app.series.links

interface ObjectListHolder {
    fun getItems(): List<Any?>
}
