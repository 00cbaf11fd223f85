package app.mainscreen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.toRoute
import app.program.ProgramScreen
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel

/**
 * Renders the program screen for a ProgramNavigationModel back stack entry.
 */
class PlayerDestination(
    val content: (NavigationModelPortable, NavOptions?) -> Unit,
    val onBack: () -> Unit,
) : AnimatedContentScope.(NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        val route: ProgramNavigationModel =
            backStackEntry.toRoute<ProgramNavigationModel>()
        // Zero changed mask makes ProgramScreen treat every argument as uncertain and compare them
        // itself.
        ProgramScreen(route, content, onBack, composer, 0)
    }
}
