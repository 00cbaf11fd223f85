package app.mainscreen

import androidx.navigation.NavOptions
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.navigation.tv.MainScreenNavigate
import app.program.tv.ProgramComposeHelpers
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import no.renrolor.tv.core.common.navigation.model.SafeForUserScreenRequestPortable
import app.navigation3.SafeForUserScreenPortable

/**
 * One class serves two destinations, chosen by kind. The argument's real function type depends on
 * kind and is checked only by unchecked casts.
 */
class SwitchScreen(
    private val argument: Function<*>,
    private val kind: Int,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer?, Int, Unit> {
    override fun invoke(
        p0: AnimatedContentScope,
        p1: NavBackStackEntry,
        p2: Composer?,
        p3: Int,
    ) {
        // kind 0 renders the safe-for-user screen, any other value the program screen
        when (kind) {
            0 -> {
                // When kind is 0, the entry must hold a SafeForUserScreenRequestPortable route,
                // and argument must be the two-argument callback.
                val request = p1.toRoute(SafeForUserScreenRequestPortable::class)
                SafeForUserScreenPortable(
                    request,
                    argument as (NavigationModelPortable, NavOptions) -> Unit,
                )
            }
            else -> {
                // For any nonzero kind, the entry must decode as ProgramNavigationModel, and
                // argument must be a MainScreenNavigate.
                val model = p1.toRoute(ProgramNavigationModel::class)
                ProgramComposeHelpers.showNavigationScreen(
                    model,
                    argument as MainScreenNavigate,
                )
            }
        }
    }
}
