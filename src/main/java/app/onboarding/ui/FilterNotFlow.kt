/*
 * Exposes a StateFlow of load states as a Flow that passes on every value except
 * LoadState.NoError, by wrapping each downstream collector in FilterNotCollector.
 */
package app.onboarding.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import app.state2.LoadState

class FilterNotFlow(private val upstream: StateFlow<LoadState>) : Flow<LoadState> {
    override suspend fun collect(downstream: FlowCollector<LoadState>) {
        // Collecting a StateFlow never completes normally, so this suspends until the collecting
        // coroutine is cancelled.
        upstream.collect(FilterNotCollector(downstream))
    }

    class FilterNotCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if ((value !is LoadState.NoError)) {
                downstream.emit(value)
            }
        }
    }
}
