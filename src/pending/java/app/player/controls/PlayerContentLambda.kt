/*
 * Chooses the player's content layout based on whether the current configuration counts as a
 * tablet.
 */
package app.player.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import device.isTablet
import app.ui.compose.ConditionalContent
import panels.PanelContentLambda

class PlayerContentLambda(
    val viewModel: PlayerViewModel,
) {
    @Composable
    operator fun invoke() {
        val configuration = LocalConfiguration.current
        // ConditionalContent gets both content lambdas and the tablet flag, and it decides which
        // one to show. Both lambdas use the same view model.
        ConditionalContent(
            isTablet = isTablet(configuration),
            content1 = { PanelContentLambda(1, viewModel)() },
            content2 = { SecondaryContentLambda(viewModel)() },
            modifier = null,
        )
    }
}
