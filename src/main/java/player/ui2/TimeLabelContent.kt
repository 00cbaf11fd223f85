/*
 * Shows a zero time caption whose format follows the position: 0:00:00 at 3,600,000 ms or more,
 * and 00:00 below that.
 */
package player.ui2

import androidx.compose.runtime.Composable
import kotlin.time.Duration.Companion.hours

class TimeLabelContent(private val viewModel: PlayerSeekBarMobileState) {
    @Composable
    operator fun invoke() {
        PlayerControls.Caption(
            when {
                viewModel.position >= 1.hours.inWholeMilliseconds -> "0:00:00"
                else -> "00:00"
            },
        )
    }
}
