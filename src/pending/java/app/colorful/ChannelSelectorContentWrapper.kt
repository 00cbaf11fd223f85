package app.colorful

import androidx.compose.runtime.Composable
import app.di4.NavBackStackArgs
import app.navigation2.EpgNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

internal class ChannelSelectorContentWrapper(
    private val content: (NavigationModelPortable, NavBackStackArgs?) -> Unit,
) {
    /**
     * Builds the app bar whose action always sends the caller to the program guide.
     */
    @Composable
    fun Content() {
        ProgramGuideAppBar {
            content(EpgNavigationModelPortable, null)
        }
    }
}
