package app.mainscreen

import androidx.navigation.NavOptions
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.navigation.tv.MainScreenNavigate
import app.program.tv.showNavigationScreen
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import no.renrolor.tv.core.common.navigation.model.SafeForUserScreenRequestPortable
import app.navigation3.SafeForUserScreenPortable

/**
 * Parameter order is argument then kind, the reverse of SwitchEffectScreen, so callers building
 * both must not swap them.
 */
class SwitchScreen(
    private val argument: Function<*>,
    private val kind: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Each branch decodes a different route type from the same entry, so the kind given must match
     * the route this destination was registered with.
     */
    @Composable
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
    ) {
        // kind 0 renders the safe-for-user screen, any other value the program screen
        when (kind) {
            0 -> {
                // Kind 0 decodes a SafeForUserScreenRequestPortable. Its argument must be a
                // callback taking a model and non-null NavOptions.
                val request = p1.toRoute<SafeForUserScreenRequestPortable>()
                SafeForUserScreenPortable(
                    request,
                    argument as (NavigationModelPortable, NavOptions) -> Unit,
                )
            }
            else -> {
                // Any other kind decodes ProgramNavigationModel and needs a MainScreenNavigate as
                // its argument.
                val model = p1.toRoute<ProgramNavigationModel>()
                showNavigationScreen(
                    model,
                    argument as MainScreenNavigate,
                )
            }
        }
    }
}
