/*
 * Renders the program screen for a back stack entry: it decodes the entry into a
 * ProgramNavigationModel and passes that model, the navigate callback and the back handler to
 * ProgramScreenPortable, imported here as ProgramScreen.
 */
package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.toRoute
import app.program.ProgramScreenPortable as ProgramScreen
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel

class PlayerDestination(
    val content: (NavigationModelPortable, NavOptions?) -> Unit,
    val onBack: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // toRoute rebuilds the typed model from the entry's stored arguments, so this destination
        // must be registered for the ProgramNavigationModel route.
        val route: ProgramNavigationModel =
            backStackEntry.toRoute<ProgramNavigationModel>()
        ProgramScreen(route, content, onBack)
    }
}
