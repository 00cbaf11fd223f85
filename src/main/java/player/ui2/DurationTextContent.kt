/*
 * Shows the elapsed-time text from the seek bar state as a caption, with a test tag so UI tests
 * can find it.
 */
package player.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

class DurationTextContent(private val viewModel: PlayerSeekBarMobileState) {
    @Composable
    operator fun invoke() {
        PlayerControls.Caption(
            text = viewModel.rememberElapsedText().value,
            modifier = Modifier.testTag("DurationTextTestTag"),
        )
    }
}
