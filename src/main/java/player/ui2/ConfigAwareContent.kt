/*
 * Picks the time caption by screen configuration. When the current configuration counts as
 * compact, ConditionalContent shows the elapsed text; otherwise it shows the time label from the
 * other lambda.
 */
package player.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.ui.compose.ConditionalContent
import app.ui.layout.isCompact

class ConfigAwareContent(private val viewModel: PlayerSeekBarMobileState) {
    @Composable
    operator fun invoke() {
        ConditionalContent(
            condition = LocalConfiguration.current.isCompact(),
            whenTrue = {
                DurationTextContent(viewModel)()
            },
            {
                TimeLabelContent(viewModel)()
            },
            Modifier,
        )
    }
}
