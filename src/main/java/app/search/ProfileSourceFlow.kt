/*
 * Generic flow that chooses how to map its state source when collected. Mode 0 reads session state
 * and emits active profiles through ProfileMapFlow; every other mode forwards collection to
 * StateMapCollector.
 */
package app.search

import app.profile.data.ActiveProfile
import app.profile.data.SessionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mapping.StateMapCollector

class ProfileSourceFlow<T>(
    private val source: StateFlow<*>,
    private val mode: Int
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        when (mode) {
            0 -> {
                // Mode 0 needs a StateFlow<SessionState?> source and a T of ActiveProfile?, since
                // both casts are unchecked.
                @Suppress("UNCHECKED_CAST")
                (source as StateFlow<SessionState?>)
                    .collect(ProfileMapFlow(collector as FlowCollector<ActiveProfile?>))
            }

            else -> {
                source
                    .collect(StateMapCollector(collector))
            }
        }
    }
}
