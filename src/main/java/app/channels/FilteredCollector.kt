/*
 * Passes each emitted value on to the downstream collector only when it is SessionState.LoggedIn;
 * every other value is dropped.
 */
package app.channels

import app.profile.data.SessionState
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is SessionState.LoggedIn) {
            @Suppress("UNCHECKED_CAST")
            downstream.emit(value as T)
        }
    }
}
