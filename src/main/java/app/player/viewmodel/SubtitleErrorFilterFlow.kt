package app.player.viewmodel

import kotlinx.coroutines.flow.SharedFlow
import app.player2.PlayerErrorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubtitleErrorFilterFlow(private val upstream: SharedFlow<PlayerErrorType>) : Flow<PlayerErrorType> {

    /**
     * Drops every value except SUBTITLE_LOAD_ERROR, so downstream sees only subtitle load failures
     * and nothing else.
     */
    class SubtitleErrorFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value == PlayerErrorType.SUBTITLE_LOAD_ERROR) {
                downstream.emit(value)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<PlayerErrorType>) {
        upstream.collect(SubtitleErrorFilterCollector(collector))
    }
}
