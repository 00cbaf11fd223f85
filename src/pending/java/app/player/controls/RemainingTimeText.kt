/*
 * Shows a fixed zeroed remaining-time text whose format depends on whether the ViewModel's
 * duration reaches one hour.
 */
package app.player.controls

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.LocalAppTypography
import app.ui.text.timeTextStyle
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
fun ViewModel.RemainingTimeText() {
    // duration() is compared with 3,600,000, one hour in milliseconds: 3,600,000 gives "-0:00:00",
    // 3,599,999 gives "-00:00".
    this.duration().let { duration ->
        Text(
            text = if (duration >= 1.toDuration(DurationUnit.HOURS).inWholeMilliseconds) {
                "-0:00:00"
            } else {
                "-00:00"
            },
            style = timeTextStyle(LocalAppTypography.current.caption2),
        )
    }
}
