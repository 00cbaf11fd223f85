package app.player.viewmodel

import kotlinx.coroutines.flow.SharedFlow
import app.player2.EditProfileUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubtitleErrorFilterFlow(private val upstream: SharedFlow<EditProfileUiState>) : Flow<EditProfileUiState> {

    /**
     * Drops every value except SUBTITLE_LOAD_ERROR, so downstream sees only subtitle load failures
     * and nothing else.
     */
    class SubtitleErrorFilterCollector<T>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value == EditProfileUiState.SUBTITLE_LOAD_ERROR) {
                downstream.emit(value)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<EditProfileUiState>) {
        upstream.collect(SubtitleErrorFilterCollector(collector))
    }
}
