package app.mainscreen

import androidx.compose.runtime.Composable
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel

internal object ComposableSingletons {
    /**
     * A single shared lambda that shows MainScreen starting on the front page.
     */
    val content: @Composable () -> Unit =
        {
            MainScreen(
                PageNavigationModel.Frontpage(),
            )
        }
}
