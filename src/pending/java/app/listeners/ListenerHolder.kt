/*
 * Contract for an object that exposes a list of items and a string-keyed property map, and lets
 * Listener instances be added and removed.
 */
package app.listeners

import events.Listener

interface ListenerHolder {
    val items: ArrayList<Any?>
    val properties: MutableMap<String, Any>
    fun addListener(taskCompletionListener: Listener)
    fun removeListener(taskCompletionListener: Listener)
}
