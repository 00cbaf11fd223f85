/*
 * Runs a stored zero-argument callback and returns true for any non-null value.
 */
package ui.keys

object ClickHelper {
    fun runIfCallback(o: Any?): Boolean {
        (o as? (() -> Unit))?.invoke()
        return o != null
    }
}
