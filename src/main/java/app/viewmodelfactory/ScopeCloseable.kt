/*
 * Deletes a Koin scope by id when closed and does nothing if no scope with that id exists, so a
 * second close has no effect.
 */
package app.viewmodelfactory

import org.koin.core.Koin
import org.koin.core.scope.Scope

class ScopeCloseable(
    private val key: String,
    private val koin: Koin
) : AutoCloseable {
    override fun close() {
        val target = koin
        val keyToDrop = key
        val handle = target.getScopeOrNull(keyToDrop)
        if (handle != null) {
            target.deleteScope(keyToDrop)
        }
    }
}
