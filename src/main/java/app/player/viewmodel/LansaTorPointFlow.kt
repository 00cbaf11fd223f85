/*
 * Converts a shared flow of millisecond counts into a Flow of Duration values, one per upstream
 * element.
 */
package app.player.viewmodel

import kotlinx.coroutines.flow.SharedFlow
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DefaultLansaTorPointFlow(private val upstream: SharedFlow<Long>) : Flow<Duration> {

    override suspend fun collect(collector: FlowCollector<Duration>) {
        // A SharedFlow never completes, so this collection runs until the collecting coroutine is
        // cancelled.
        upstream.collect { value ->
            collector.emit(value.toDuration(DurationUnit.MILLISECONDS))
        }
    }
}
