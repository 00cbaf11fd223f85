/*
 * Callback that receives a launch source string.
 */
package deeplink

interface SourceListener {
    fun onSourceReceived(source: String)
}
