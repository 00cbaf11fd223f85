/*
 * Declares a plain, non-suspending callback that callers invoke through run.
 */
package listeners

interface Callback {
    fun run()
}
