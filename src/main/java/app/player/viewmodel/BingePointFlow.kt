/*
 * Adapts a shared flow of millisecond counts into a flow of Durations, converting each value as it
 * arrives.
 */
package app.player.viewmodel

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class BingePointFlow(private val source: SharedFlow<Long>) : Flow<Duration> {
    override suspend fun collect(collector: FlowCollector<Duration>) {
        source.collect(BingePointCollector(collector))
    }

    class BingePointCollector(
        private val downstream: FlowCollector<Duration>
    ) : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            // A value of 1500 reaches downstream as 1.5 seconds.
            downstream.emit(value.toDuration(DurationUnit.MILLISECONDS))
        }
    }
}
