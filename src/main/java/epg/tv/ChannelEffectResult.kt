package epg.tv

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope

/**
 * Pause half of [ChannelEffect]: the EPG fetch started on resume is cancelled when the screen
 * pauses or leaves composition, so it cannot publish into a screen that is no longer shown. The
 * next resume starts a fresh fetch.
 */
class ChannelEffectResult(
    @Suppress("UNUSED_PARAMETER") scope: LifecycleResumePauseEffectScope,
    private val viewModel: EpgViewModel,
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        viewModel.fetchJob?.cancel()
    }
}
