/*
 * Turns each emitted number, read as milliseconds, into a Duration for the wrapped collector;
 * non-Number values fail the cast.
 */
package app.player.viewmodel

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.FlowCollector

class SeekPointMapper(private val upstream: FlowCollector<Duration>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        upstream.emit((value as Number).toLong().toDuration(DurationUnit.MILLISECONDS))
    }
}
