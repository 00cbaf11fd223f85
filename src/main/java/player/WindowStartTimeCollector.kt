package player

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.FlowCollector

internal class WindowStartTimeCollector(
    private val state: ProduceStateScope<Long?>,
    private val exoPlayerState: ExoPlayerState
) : FlowCollector<Long?> {

    /**
     * Ignores the emitted value and rereads durationFlow().value, then publishes null for TIME_UNSET.
     */
    override suspend fun emit(value: Long?) {
        val windowStartTimeMs = exoPlayerState.playerFlowProvider.durationFlow().value.takeUnless { it == TIME_UNSET }
        state.value = windowStartTimeMs
    }
}
