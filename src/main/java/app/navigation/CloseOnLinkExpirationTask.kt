package app.navigation

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

internal class CloseOnLinkExpirationTask(
        private val linkExpiresAt: Long,
        private val viewModel: EditProfileViewModel
    ) {
    // linkExpiresAt is given in epoch seconds; waits until then and resets the UI state.
    suspend operator fun invoke() {
        val nowMilli = System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS)
        // Epoch seconds become a Duration so both sides subtract in one unit; 1,700,000,060 s
        // minus 1,700,000,000,000 ms leaves 60 s.
        val expiresMilli = linkExpiresAt.toDuration(DurationUnit.SECONDS)

        val left = expiresMilli - nowMilli

        // A past expiry gives a negative duration, which delay returns from at once.
        delay(left)
        viewModel.mutableUiState.value = EditProfileUiState.IdleState
    }
}
