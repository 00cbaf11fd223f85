/*
 * Wraps a state flow of login errors so that collectors see every value except offgrid errors, by
 * routing collection through a filtering collector.
 */
package feature.login.profile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import no.renrolor.innlogging.library.repository.login.LoginError

internal class ErrorFilterFlow(val source: MutableStateFlow<LoginError?>) : Flow<LoginError?> {
    override suspend fun collect(collector: FlowCollector<LoginError?>) {
        // Because the source is a state flow, this collection never completes on its own and ends
        // only when the collecting coroutine is cancelled.
        source.collect(FilteringCollector(collector))
    }

    // Passes on every value except offgrid errors; null values pass through.
    private class FilteringCollector(private val downstream: FlowCollector<LoginError?>) :
        FlowCollector<LoginError?> {
        override suspend fun emit(value: LoginError?) {
            if (value !is LoginError.Offgrid) {
                downstream.emit(value)
            }
        }
    }
}
