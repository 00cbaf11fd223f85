/*
 * Supplies the channel selector sheet's header, a ProgramGuideAppBar whose action calls the stored
 * navigation callback with EpgNavigationModelPortable and no navigation options.
 */
package app.colorful

import androidx.compose.runtime.Composable
import androidx.navigation.NavOptions as NavBackStackArgs
import no.renrolor.tv.core.common.navigation.model.EpgNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

internal class ChannelSelectorContentWrapper(
    private val content: (NavigationModelPortable, NavBackStackArgs?) -> Unit,
) {
    @Composable
    fun Content() {
        ProgramGuideAppBar {
            content(EpgNavigationModelPortable, null)
        }
    }
}
