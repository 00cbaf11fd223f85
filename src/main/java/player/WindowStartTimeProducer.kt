package player

import androidx.compose.runtime.ProduceStateScope

/**
 * Feeds a produceState with durationFlow values, mapping TIME_UNSET to null.
 */
class WindowStartTimeProducer(
    private val exoPlayerState: ExoPlayerState
) : suspend (ProduceStateScope<Long?>) -> Unit {

    override suspend fun invoke(scope: ProduceStateScope<Long?>) {
        exoPlayerState.playerFlowProvider.durationFlow().collect(
            WindowStartTimeCollector(scope, exoPlayerState)
        )
    }
}
